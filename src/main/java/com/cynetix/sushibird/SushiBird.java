/*
 * Runs a one-touch flying game. Each render call draws and advances one frame according to
 * game_state: waiting for the first tap, playing, or game over. While playing, ten tubes scroll
 * left and wrap around with new random heights. Each tap sets an upward velocity that gravity then
 * wears down. Touching a tube or leaving the screen vertically ends the round. On the game-over
 * screen, a tap stores any new best score in SharedPreferences, starts the launcher activity so it
 * can show an interstitial, and restarts the round through startGame.
 */
package com.cynetix.sushibird;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class SushiBird extends ApplicationAdapter {
	// PREFERENCE KEYS
	private static final String BEST_SCORE_KEY = "best_score";
	public static final String SHARED_PREF = "com.cynetix.sushibird";

	// PREFERENCES
	private SharedPreferences mSharedPreferences;
	private Context mContext;

	// SPRITES VAIABLES
	private SpriteBatch batch;
	private Texture background;
	private Texture[] sushis;
	private Texture top_tube;
	private Texture bottom_tube;
	private Texture game_over;

	/// SCREEN VARIABLES
	private float screen_width, screen_height;

	// SUSHI VARIABLES
	private int num_tubes;
	private float sushi_x, sushi_y, sushi_velocity;
	private int game_state; // 0: Not started // 1: Started // 2: Game over

	// Gravity
	private float gravity;

	// TUBES VARIABLES
	private float[] tube_x;
	private float[] tube_offset;
	private float max_tube_offset;
	private Random random_generator;
	private float tube_velocity;
	private float tube_gap;
	private float distance_btw_tubes;
	private ShapeRenderer shape_renderer;
	private Circle sushi_hitbox;
	private Rectangle[] top_tube_hitboxes, bottom_tube_hitboxes;

	// Scores
	private BitmapFont font;
	private int score, score_tube, best_score;
	private GlyphLayout score_layout, best_score_layout, best_score_txt_layout;

	// Sushi images:
	private int sushi_sprite, sushi_sprite_counter;

	public SushiBird(Context context)
	{
		mContext = context;
	}

	@Override
	public void create ()
	{
// Get preferences
		mSharedPreferences = mContext.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
		// On a first run nothing is stored yet, so the best score starts at 0.
		best_score = mSharedPreferences.getInt(BEST_SCORE_KEY, 0);


// Init batch
		random_generator = new Random();
		batch = new SpriteBatch();
		shape_renderer = new ShapeRenderer();


//		set screen size
		screen_height = Gdx.graphics.getHeight();
		screen_width = Gdx.graphics.getWidth();

// 		Debug
		Gdx.app.log("width", String.valueOf(screen_width));

//		Set Background
		background = new Texture("bg.png");

//		Set Sushi
		sushis = new Texture[2]; // set size
		sushis[0] = new Texture("sushi.png");
		sushis[1] = new Texture("sushi2.png");

		// set sushi position
		sushi_x = screen_width / 3 - sushis[0].getWidth() / 2;
		// Texture sizes are ints, so the halving truncates before the result is converted to a
		// float.
		sushi_y = screen_height / 2 - sushis[0].getHeight() / 2;
		sushi_sprite = 0;
		sushi_sprite_counter = 0;

		// for hitbox
		sushi_hitbox = new Circle();

		// Tubes
		top_tube = new Texture("toptube.png");
		bottom_tube = new Texture("bottomtube.png");

		// tube variables
		tube_velocity = 7;
		max_tube_offset = screen_height / 2 - tube_gap / 2 - 100;
		num_tubes = 10;
		tube_gap = 500;
		// There is one tube per screen width. The ten tubes therefore span ten widths, and a tube
		// that leaves the screen is moved that full span to the right.
		distance_btw_tubes = screen_width;

		// set array tube
		tube_x = new float[num_tubes];
		tube_offset = new float[num_tubes];


		// tube hitboxes
		top_tube_hitboxes = new Rectangle[num_tubes];
		bottom_tube_hitboxes = new Rectangle[num_tubes];

		for (int i = 0; i < num_tubes; ++i) {
			// The factor is in the range -0.5 to 0.5. With a 1920-pixel screen height it shifts
			// the gap by up to ±610 pixels: (1920 - 500 - 200) / 2.
			tube_offset[i] = (random_generator.nextFloat() - 0.5f) * (screen_height - tube_gap - 200);
			// Example: screen width 1080 and tube width 100 put tube 0 at 540 - 50 + 1080 = 1570,
			// one screen off the right edge. Each later tube is 1080 further right.
			tube_x[i] = screen_width / 2 - top_tube.getWidth() / 2 + screen_width + i * distance_btw_tubes;

			top_tube_hitboxes[i] = new Rectangle();
			bottom_tube_hitboxes[i] = new Rectangle();
		}
//		Gameover init
		game_over = new Texture("gameover.png");

// Game state
		game_state = 0;

//		gravity
		gravity = 2;

//		Setup fonts
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/myfont.TTF"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 100; // SCORE FONT SIZE
		font = generator.generateFont(parameter);
		generator.dispose();
		font.setColor(Color.WHITE);
		font.getData().setScale(1);

//		Init GlyphLayout
		score_layout = new GlyphLayout();
		best_score_layout = new GlyphLayout();
		best_score_txt_layout = new GlyphLayout();

		// Must come after the font exists, because startGame lays out the score text with it.
		startGame();
	}

	/**
	 * Resets a round. The tube hitboxes are replaced with empty rectangles so that the collision
	 * loop at the end of the same render call cannot match the previous round's tubes and end the
	 * new round at once.
	 */
	private void startGame()
	{
		score = 0;
		score_tube = 0;
		sushi_velocity = 0;
		score_layout.setText(font, String.valueOf(score));
		best_score_layout.setText(font, String.valueOf(best_score));
		best_score_txt_layout.setText(font, "Best score");

		sushi_y = screen_height / 2 - sushis[sushi_sprite].getHeight() / 2;
		for (int i = 0; i < num_tubes; ++i) {
			tube_offset[i] = (random_generator.nextFloat() - 0.5f) * (screen_height - tube_gap - 200);
			tube_x[i] = screen_width / 2 - top_tube.getWidth() / 2 + screen_width + i * distance_btw_tubes;

			top_tube_hitboxes[i] = new Rectangle();
			bottom_tube_hitboxes[i] = new Rectangle();
		}
	}

	@Override
	public void render ()
	{
// 		Start Draw
		batch.begin();

// 		Draw background	// 0 -> width and 0 -> height for x y axis
		batch.draw(background, 0, 0, screen_width, screen_height);

		if (game_state == 1) {
// 		Detect score
			if (tube_x[score_tube] < screen_width / 2) {
				score++;
				score_layout.setText(font, String.valueOf(score));
				score_tube++;

//		Back to first tube
				if (score_tube >= num_tubes)
					score_tube = 0;
			}

//		When the screen is touched
			if (Gdx.input.justTouched()) {
				// Example of a flap: gravity adds 2 per frame, so the velocities -25, -23 … -1
				// lift the sushi 169 pixels over 13 frames before it starts to fall.
				sushi_velocity = -27;
			}

//			Draw tube
			for (int i = 0; i < num_tubes; ++i) {
//		if the tube has left the screen, move it behind the last one
				if (tube_x[i] < -top_tube.getWidth()) {
					tube_x[i] += num_tubes * distance_btw_tubes;
					tube_offset[i] = (random_generator.nextFloat() - 0.5f) * (screen_height - tube_gap - 200);

				} else
					tube_x[i] -= tube_velocity;
				// Draw tube
				batch.draw(top_tube, tube_x[i], screen_height / 2 + tube_gap / 2 + tube_offset[i]);
				batch.draw(bottom_tube, tube_x[i], screen_height / 2 - tube_gap / 2 - bottom_tube.getHeight() + tube_offset[i]);

//		Position onwards hitbox
				top_tube_hitboxes[i] = new Rectangle(tube_x[i], screen_height/2 + tube_gap / 2 + tube_offset[i], top_tube.getWidth(), top_tube.getHeight());
				bottom_tube_hitboxes[i] = new Rectangle(tube_x[i], screen_height/2 - tube_gap / 2 - bottom_tube.getHeight() + tube_offset[i], bottom_tube.getWidth(), bottom_tube.getHeight());
			}

//			Verify if sushi is on the screen
			if (sushi_y > 0 && sushi_y < screen_height) {
				sushi_velocity += gravity;
				sushi_y -= sushi_velocity;
			}
			else
				game_state = 2;

		} else if (game_state == 0) {
//			when game hasn't started yet:
			if (Gdx.input.justTouched())
				game_state = 1;

		} else if (game_state == 2) {
//		When the game is over displays Game over ! texture
			isBestScore();
			font.draw(batch, "Best Score", screen_width / 2 - best_score_txt_layout.width / 2, screen_height / 4 * 3);
			font.draw(batch, String.valueOf(best_score), screen_width / 2 - best_score_layout.width / 2, screen_height / 4 * 3 - best_score_layout.height * 2);
			batch.draw(game_over, screen_width / 2 - game_over.getWidth() / 2, screen_height / 2- game_over.getHeight() / 2);

//			When the screen is touched, loading again
			if (Gdx.input.justTouched())
			{
				Log.d("DEBUG", "GAME ON PAUSE !!");
				// Starts AndroidLauncher again from the game's context.
				// AndroidLauncher.onNewIntent calls showAds when the intent is delivered there.
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(new ComponentName( "com.cynetix.sushibird", "com.cynetix.sushibird.AndroidLauncher"));
				mContext.startActivity(intent);

				// The round restarts directly in the playing state, without the waiting-for-tap
				// state used at launch.
				game_state = 1;
				startGame();
			}
		}

//		Draw Sushi
		batch.draw(sushis[sushi_sprite], sushi_x, sushi_y);

// 		Draw score
		font.draw(batch, String.valueOf(score), screen_width / 2 - score_layout.width / 2, screen_height -  screen_height / 12);

// 		End Draw
		batch.end();

//		Update hitbox
		sushi_hitbox.set(screen_width / 3 , sushi_y + (sushis[sushi_sprite].getHeight() - 20) / 2, (sushis[sushi_sprite].getHeight() - 20 )/ 2);

//		Game over detection
		for (int i = 0; i < num_tubes; ++i)
		{
			if (Intersector.overlaps(sushi_hitbox, top_tube_hitboxes[i]) || Intersector.overlaps(sushi_hitbox, bottom_tube_hitboxes[i]))
				game_state = 2;
		}

//		Switch sushi sprite every third frame
		if (++sushi_sprite_counter % 3 == 0)
			sushi_sprite = (sushi_sprite == 1) ? 0 : 1;

	}

	public boolean isBestScore()
	{
		// The comparison is strict, so tying the best score stores nothing.
		if (best_score < score)
		{
			best_score = score;
			best_score_layout.setText(font, String.valueOf(best_score));
			mSharedPreferences.edit().putInt(BEST_SCORE_KEY, score).apply();
			return true;
		}

		return false;
	}

	@Override
	public void dispose ()
	{
		// Frees every texture, renderer and font created in create.
		batch.dispose();
		background.dispose();
		sushis[0].dispose();
		sushis[1].dispose();
		top_tube.dispose();
		bottom_tube.dispose();
		game_over.dispose();
		shape_renderer.dispose();
		font.dispose();
	}

	@Override
	public void pause() {
		super.pause();
	}
}
