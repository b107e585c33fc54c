/*
 * Runs a game as an AndEngine activity: onLoadEngine sets up a 480x320 landscape engine,
 * onLoadResources loads only the logo, and onLoadScene builds a seven-layer scene whose repeating
 * timer calls nextFrame. The first nextFrame call runs gameInit to load the remaining textures,
 * sounds and saved settings. Every call then advances a state machine keyed on gameStatus, with
 * gameTime counting ticks since the last state change. Stage tables are copied into playerArray
 * and objectArray, and gameRun spawns each row once the player's x comes within 50 of that row's
 * trigger. Settings and progress persist in SharedPreferences, and character sheets share five
 * reusable textures.
 */
package org.anddev.andengine.kkdev1lite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.kkdev1lite.extend.MapTextureRegion;
import org.anddev.andengine.kkdev1lite.extend.MapTextureRegionFactory;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Besides the BaseGameActivity callbacks, the activity is its own accelerometer listener; readings
 * become key states on the same InkeyControl that the touch planes write.
 */
public class ExampleLauncher extends BaseGameActivity implements IAccelerometerListener{
	// ===========================================================
	// Constants
	// ===========================================================
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 320;

	/**
	 * Nonzero lets onAccelerometerChanged turn readings into keys. It is set with control method 2
	 * in gameInit and in the settings screen, and cleared when method 0 or 1 is chosen, which only
	 * makes later readings ignored.
	 */
	public int isAccelerometerEnabled=0;

	/**
	 * Keep the name of the preference file.<br>
	 * <br>
	 * It is used to save/load game progress and settings.
	 */
	public static final String PREFS_NAME = "KKGPrefsFile";
	
	
	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;
	/**
	 * Full-screen logo that onLoadScene puts on the top layer; the first menu tick removes it and
	 * nulls this field, so the removal happens once.
	 */
	Sprite sprLogo;
    private SharedPreferences prefs;

	public Font mFontTitle;
	private Texture mFontTitleTexture;

	//texture dynamic load/unload variable
	final int numOfTexture = 5;
	
	public int time_Global;
	public TextureRegion logoSheet;
	public Texture logoSheetTexture;

	/**
	 * Slots 0 to 13 are filled by setupSound, and the array is shared with every Player;
	 * playSoundWav uses slot 11 on death and slot 12 on stage clear.
	 */
	public Sound[] soundFiles = new Sound[20];
	/**
	 * Three looping tracks; after each playMusic call at most one of them is left playing.
	 */
	public Music musicAudio1,musicAudio2,musicAudio3;

	//control plane and joystick plane
	public TextureRegion touchLeftSheet;
	public Texture touchLeftSheetTexture;
	public TextureRegion touchRightSheet;
	public Texture touchRightSheetTexture;

	//game background and effect
	public Texture backgroundSheetTexture;
	public TiledTextureRegion backgroundSheet;
	public Texture backgroundObjSheetTexture;
	public MapTextureRegion backgroundObjSheet;
	public Texture effectSheetTexture;
	public TiledTextureRegion effectSheet;
	
	//game objects and player sprites
	public Texture objSheetTexture;
	public TiledTextureRegion objSheet;
	/**
	 * Only the first five slots get a 1024x1024 texture in setupImages. allPlayersSheet is indexed
	 * by character id instead, and each region in it is drawn on whichever of those five textures
	 * setStageTexture assigned.
	 */
	private Texture[] allPlayersSheetTexture = new Texture[20];
	private TiledTextureRegion[] allPlayersSheet = new TiledTextureRegion[20];
	private TouchPlane touchPlaneLeft;
	private TouchPlane touchPlaneRight;
	private FrontEnd frontEnd;
	public Texture frontEndSheetTexture;
	public MapTextureRegion frontEndSheet;
	private GBackground bgObject;
	private Player player;
	private Player enemyBoss;
	/**
	 * Both lists are handed to every Player and GObject, so those classes see the same lists;
	 * gameRun walks array snapshots because it removes finished entries while looping.
	 */
	private ArrayList<GObject> allObjects;
	private ArrayList<Player> allPlayers;
	private Texture menuSheetTexture;
	public TiledTextureRegion menuSheet;	
	private Texture menuManSheetTexture;
	public TiledTextureRegion menuManSheet;
	AnimatedSprite menuSprite;
	
	//game variables
	private int gameStatus;
	/**
	 * Difficulty 0 to 2, chosen in the settings screen, saved under gameLevel and passed to every
	 * Player created.
	 */
	private int gameLevel;
	/**
	 * 1-based: stage tables and counts are indexed with gameStage-1, while stageMan is indexed by
	 * gameStage directly.
	 */
	private int gameStage;
	/**
	 * Character id of the player; it indexes allPlayersSheet and names the man<id>.png sheet. A
	 * saved value of 0 is treated as no saved game.
	 */
	private int gameSelectPlayer;
	/**
	 * Value 2 enables accelerometer input; the value is also passed to the touch planes and saved
	 * under controlMethod.
	 */
	private int controlMethod;
	private int isGameClear;
	private int isNoMusic;
	private int isNoSound;
	/**
	 * Set to 1 in gameInit and not changed elsewhere in this class. It picks the lite menu art,
	 * sends menu button 4 to the app store and stops progress after stage 3.
	 */
	private int isLite;
	
	
	/**
	 * One row per stage spawn. Column 0 is the character id, column 1 is passed through to
	 * Player.initialValue, column 2 is the x trigger, and column 3 stays nonzero until the row has
	 * spawned. gameRun treats row 0 as the boss.
	 */
	private int[][] playerArray = new int[100][4];
	/**
	 * Columns 0 to 2 are passed to GObject.initialValue, column 3 is the x trigger, and column 4
	 * stays nonzero until the object has spawned.
	 */
	private int[][] objectArray = new int[30][5];
	int numOfEnemy;
	int numOfObjects;
	/**
	 * Stays 0 until the first nextFrame call, which sets it to 1 and runs gameInit, so the
	 * remaining assets load on the first timer tick instead of in onLoadResources.
	 */
	private int isCompletedInit=0;
	/**
	 * Rows per stage in playerSetupArray, indexed by gameStage-1. Each count must equal that
	 * stage's row count, because setStage and setStageTexture read exactly that many rows. Stage 7
	 * has a single row, its boss.
	 */
	int[] numberOfStageEnemy = {20,26,24,20,23,7,1};
	/**
	 * Row counts for objectSetupArray, indexed by gameStage-1; each must match its table and fit
	 * within objectArray's 30 rows.
	 */
	int[] numberOfStageObject = {6,7,8,8,7,13,8};
	/**
	 * Indexed by gameStage (1 to 7), so entry 0 is not read here. Entries 1 to 7 equal the boss id
	 * in row 0 of each stage's playerSetupArray; for example, stage 1 gives 3. It supplies the
	 * opponent shown on the stage intro and the id passed to FrontEnd.
	 */
	int[] stageMan = {1,3,2,4,5,2,12,9};
	boolean isInitialStage=false;
	/**
	 * One entry per character texture slot, holding the character id loaded into it, or -1 when
	 * the slot is free; setStageTexture keeps it in step with allPlayersSheet.
	 */
	int[] textureUsage = {-1,-1,-1,-1,-1};
	
	//input state shared by the touch planes and the accelerometer
	private InkeyControl inkeyControl;
	
	private GMenu gameMenu;
	
	/**
	 * Ticks since the current state was entered. Each state change that resets it to 0 makes the
	 * next nextFrame call see 1 and run that state's setup.
	 */
	private int gameTime;
	
	/**
	 * Created in setupImages and shared with FrontEnd and GMenu; nextFrame hides it on the second
	 * tick of every nonzero state.
	 */
	private GameLabel wordLabel;
	
	//following region are the definition of the 7 stages
	int[][][] playerSetupArray = {

			//[0]stage1
			{{3,7200,6800,2}
			,{6,1200,800,2},{6,1700,1300,2},{6,1800,1300,2},{6,1400,1800,2},{6,2200,1800,2},{6,1800,2300,2},{6,1900,2300,2}
			,{6,2700,2300,2},{6,2300,2800,2},{6,2400,2800,2},{6,3200,2800,2},{6,3300,2800,2},{10,3700,3100,2}
			,{6,2800,3300,2}
			,{6,4200,3800,2},{6,4300,3800,2} ,{6,3900,4300,2} ,{6,4700,4300,2} ,{6,4800,4300,2}}

			//[1]stage2
			,{{2,7200,6800,2}
			,{6,1200,800,2},{6,1300,800,2},{6,1700,1300,2},{6,1800,1300,2},{6,900,1300,2},{6,1400,1800,2},{6,1300,1800,2},
			{6,2200,1800,2},{6,2300,1800,2},{6,2700,2300,2},{6,2800,2300,2},{6,2900,2300,2} ,{6,3000,2300,2},{10,2300,2800,2} ,{10,3300,2800,2},
			{6,2900,3300,2},{6,2800,3300,2},{6,2700,3300,2},
			{6,4200,3800,2},{6,4300,3800,2},{6,3900,4300,2} ,{6,4700,4300,2},{6,4400,5000,2},{6,5600,5000,2},{10,4800,4300,2}}

			//[2]stage3
			,{{4,7200,6800,2}
			,{6,1200,800,2},{11,1300,800,2},{6,1700,1300,2},{6,1800,1300,2},{11,900,1300,2},{6,1400,1800,2},{11,1300,1800,2}
			,{6,2200,1800,2},{11,2300,1800,2},{6,2700,2300,2},{6,2800,2300,2},{11,2900,2300,2},{11,3000,2300,2}
			,{11,2300,2800,2}
			,{7,3700,3300,2} ,{6,3800,3300,2},{6,4200,3800,2},{11,4300,3800,2},{6,3900,4300,2},{11,4700,4300,2},{6,4900,5300,2},{6,4700,5300,2},{11,4800,5300,2}}

			//[3]stage4
			,{{5,7200,6800,2}
			,{11,1200,800,2},{11,1300,800,2},{10,1800,1300,2},{11,900,1300,2},{11,1400,1800,2},{11,1300,1800,2},{11,2200,1800,2},{11,2300,1800,2}
			,{10,2700,2300,2},{10,1900,2300,2}
			,{7,2700,3100,2},{7,3500,3100,2}
			,{11,4200,3800,2},{11,4300,3800,2} ,{11,3900,4300,2} ,{11,4700,4300,2},{11,4900,5300,2},{11,4700,5300,2}
			,{11,4800,5300,2}}

			//[4]stage5
			,{{2,7200,6800,2}
			,{11,1200,800,2},{11,1300,800,2},{8,1800,1300,2},{11,900,1300,2}
			,{11,2200,1800,2},{11,2300,1800,2},{11,2400,1800,2},{11,2500,1800,2},{11,2600,1800,2},{11,2700,1800,2},{11,2800,1800,2},{11,2900,1800,2}
			,{8,3000,2500,2},{3,3600,3100,2},{11,2400,3100,2}
			,{8,3500,3900,2},{8,4300,3900,2},{11,3800,4300,2},{11,4100,4600,2},{11,5400,4900,2},{8,5000,4600,2},{8,4200,4600,2}
			}

			//[5]stage6
			,{{12,7200,6800,2}
			,{8,3900,4300,2},{8,4700,4300,2},{7,4400,4800,2},{7,5200,4800,2},{11,4900,5300,2},{11,5700,5300,2}
			}
			
			//[6]stage7
			,{{9,1800,1200,2}
			}

					
	};
	
	/**
	 * Per-stage object rows in objectArray's five-column layout, indexed by gameStage-1; row
	 * counts must match numberOfStageObject.
	 */
	int[][][] objectSetupArray;
	
	public ExampleLauncher() {
		// Assigned in the constructor rather than at the declaration, but it still exists before
		// any engine callback, so setStage can copy from it.
		objectSetupArray = new int[][][] {
			//[0]stage1
			{
				{4,4800,-50,4400,2},{4,5000,-50,4400,2},{4,5200,-50,4400,2},{4,5400,-20,4400,2},
				{5,5800,50,5200,2},
				{10,6200,-50,5800,2}
			
			}

			//[1]stage2
			,{
				{6,4800,50,4000,2},{6,4950,50,4200,2}
				,{6,5100,50,4400,2},{6,5250,50,4600,2}
				,{4,5400,-20,5000,2},{4,5600,-20,5200,2}
				,{10,6200,-50,5800,2}
			}

			//[2]stage3
			,{
				{3,4800,140,4000,2},{3,4850,140,4000,2},{3,4900,140,4000,2}
				,{3,5300,140,4900,2},{3,5350,140,4900,2},{3,5400,140,4900,2}
				,{9,5800,100,5000,2
				}
				,{10,6200,-50,5800,2}
			
			}
			
			//[3]stage4			
			,{
				{10,4000,-50,3500,2}
				,{5,4800,50,4000,2},{6,4800,50,4200,2}
				,{4,5000,-50,4400,2},{4,5200,-50,4600,2},{9,5400,0,5000,2},{9,5600,0,5200,2}
				,{10,6200,-50,5800,2}}

			//[4]stage5
			,{
				{12,1800,-50,1000,2}
				,{10,4000,-50,3500,2}
				,{10,5000,-50,4000,2}
				,{5,4300,-50,4000,2},{5,4600,-50,4000,2},{5,4900,-50,4000,2}
				,{10,6200,-50,5800,2}
			}

			//[5]stage6
			,{
				{9,1300,0,800,2},{4,1500,-20,1000,2},{9,1700,0,1200,2},{4,1900,-20,1400,2},{9,2100,50,1600,2}
				,{4,2300,-20,1800,2},{9,2500,50,2000,2},{4,2700,-20,2200,2},{9,2900,50,2400,2},{4,3100,-20,2600,2}
				,{9,3300,50,2800,2}
				,{10,4300,-50,3900,2}
				,{11,6200,-50,5800,2}
			}

			//[6]stage7
			,{
				{10,600,-50,100,2},{11,800,-50,100,2},{12,1000,-50,100,2}
				,{4,1200,-50,600,2}
				,{4,1800,-50,1200,2}
				,{4,2400,-50,1800,2}
				,{4,3000,-50,2400,2}
				,{4,3600,-50,3000,2}
				
			}	

				
		};
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// The camera covers 480x320 units from the origin, and RatioResolutionPolicy scales this
		// to the screen while keeping the 3:2 ratio.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Sound and music are both requested because setupMusic and setupSound load through the
		// engine's music and sound managers.
		final Engine engine = new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera).setNeedsSound(true).setNeedsMusic(true));

		try {
			// When multitouch is missing, or the Android version cannot report it, only a toast is
			// shown and the engine keeps its default single-touch controller.
			if(MultiTouch.isSupported(this)) {
				engine.setTouchController(new MultiTouchController());
				MultiTouch.isSupportedDistinct(this);
			} else {
				Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
			}
		} catch (final MultiTouchException e) {
			Toast.makeText(this, "Sorry your Android Version does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
		}

		return engine;
	}

	@Override
	public void onLoadResources() {
		// Only the logo is loaded before the scene exists; all other assets wait for gameInit on
		// the first timer tick.
		this.logoSheetTexture = new Texture(512, 512, TextureOptions.BILINEAR);
		this.logoSheet = TextureRegionFactory.createFromAsset(this.logoSheetTexture, this, "gfx/kungFuHero/default.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.logoSheetTexture);
	
	}
	/**
	 * Returns false as soon as any character id from 1 to 12 has a region whose buffer is not yet
	 * on the hardware. Ids with no region count as ready, and slot 0 is never checked. State 15
	 * polls this on each tick after its first 60.
	 */
	boolean checkStageTexture()
	{
		boolean done;
		done=true;
		
		
		for (int ii=1;ii<=12;ii++)
		{
			if (allPlayersSheet[ii] !=null)
			{
				if (allPlayersSheet[ii].getTextureBuffer().isLoadedToHardware()==false)
				{
					done=false;
					
					break;
				}
			}
		}
		return done;
	}
	
	/**
	 * Loads the character sheets the current stage needs into the five shared textures, evicting
	 * only ids that are no longer needed. For stage 1 with player 1, newList becomes 1, 3, 6, 10;
	 * any slot holding another id is freed, and each missing id takes the first free slot. The
	 * tables use at most four distinct ids per stage, so with the player the list never exceeds
	 * its five entries.
	 */
	void setStageTexture()
	{
		int[] newList = new int[5];
		int numOfNew;
		
		// Same swap as setStage: when the player picks the boss's character, the boss row is
		// changed to id 1, so id 1 must be loaded as well.
		if (gameSelectPlayer==playerSetupArray[gameStage-1][0][0])
		{
			newList[0]=1;
		}
		else
		{
			newList[0]= gameSelectPlayer;
		}
		
		numOfNew = 1;
		
		// Ids are scanned in ascending order, so each id used by any row, the boss included, is
		// added once. A player id that also appears here is listed twice, but its second copy
		// finds the slot the first one took.
		for(int ii=1;ii<=12;ii++)
		{
			boolean isFound=false;
			
			for(int jj=0;jj<numberOfStageEnemy[gameStage-1];jj++)
			{
				if (playerSetupArray[gameStage-1][jj][0]==ii)
				{
					isFound=true;
					break;
				}
			}
			
			if (isFound)
			{
				newList[numOfNew]=ii;
				numOfNew++;
			}
		}
		
		// Freeing before allocating matters: at most five ids are needed and every unneeded slot
		// is released first, so each missing id finds a free slot.
		for(int ii=0;ii<numOfTexture;ii++)
		{
			boolean isFoundTexture=false;
			
			for(int jj=0;jj<numOfNew;jj++)
			{
				if (textureUsage[ii] == newList[jj])
				{
					isFoundTexture=true;
					break;
				}
			}
			
			if (isFoundTexture==false)
			{
				textureUsage[ii]=-1;
			}
		}
			
		for(int ii=0;ii<numOfNew;ii++)
		{
			boolean isFoundTexture=false;
			
			for(int jj=0;jj<numOfTexture;jj++)
			{
				if ( newList[ii]==textureUsage[jj])
				{
					isFoundTexture=true;
					break;
				}
			}
			
			if(isFoundTexture==false)
			{
				for(int jj=0;jj<numOfTexture;jj++)
				{
					if (textureUsage[jj] == -1)
					{
						// Builds a 6x6 tiled region from man<id>.png at the slot's origin and
						// stores it by character id, so Player creation can look it up without
						// knowing the slot.
						this.allPlayersSheet[newList[ii]] = TextureRegionFactory.createTiledFromAsset(this.allPlayersSheetTexture[jj], this, "gfx/kungFuHero/man"+newList[ii]+".png", 0, 0,6,6);
						textureUsage[jj]=newList[ii];
						break;
					}
				}
			}
		}
		
		
	}
	
	/**
	 * Must run after the stage textures are ready, since setupObjects reads allPlayersSheet. It
	 * copies the stage's rows into the working arrays, whose spawn flags gameRun later clears,
	 * then rebuilds the entities and attaches the background to layer 1 and the front end to layer
	 * 4.
	 */
	void setStage()
	{
		
		
		
		numOfEnemy = numberOfStageEnemy[this.gameStage-1];
		numOfObjects = numberOfStageObject[this.gameStage-1];
		
		for(int ii=0;ii<100;ii++)
			for(int jj=0;jj<4;jj++)
				this.playerArray[ii][jj]=0;
		
		for(int ii=0;ii<numberOfStageEnemy[gameStage-1];ii++)
			for(int jj=0;jj<4;jj++)
		
			{
				this.playerArray[ii][jj]=this.playerSetupArray[this.gameStage-1][ii][jj];
			}
		// The player picked the boss's character, so the boss spawns as id 1 instead, matching the
		// sheet list built by setStageTexture.
		if (playerArray[0][0] == gameSelectPlayer)
		{
			playerArray[0][0] = 1;
		}
		//setup objectarray
		for(int ii=0;ii<30;ii++)
			for(int jj=0;jj<4;jj++)
				this.objectArray[ii][jj]=0;
		
		for(int ii=0;ii<numberOfStageObject[gameStage-1];ii++)
			for(int jj=0;jj<5;jj++)
				this.objectArray[ii][jj]=this.objectSetupArray[gameStage-1][ii][jj];
		this.setupObjects();

		frontEnd.setWords(0,120);
		
		
		// Clearing first detaches the previous stage's background and front end before the new
		// ones are added.
		mEngine.getScene().getLayer(1).clear();
		mEngine.getScene().getLayer(4).clear();
		mEngine.getScene().getLayer(1).addEntity(this.bgObject);
		mEngine.getScene().getLayer(4).addEntity(this.frontEnd);
		
	}
	/**
	 * Releases every entity of the current stage but leaves them attached to the scene layers;
	 * setupObjects and setStage clear those layers when the next stage is built. The lists are
	 * walked through array copies and emptied afterwards.
	 */
	void releaseStage()
	{//release the resources
		
		if(frontEnd!=null)
		{
			frontEnd.clear();
			frontEnd.release();
		}
		if(bgObject!=null)
		{
			bgObject.clear();
			bgObject.release();
		}
		if(allObjects!=null)
		{
			Object[] iteratorObjects=allObjects.toArray();
			int numOfRelease=iteratorObjects.length;
			int ii;
	
			for (ii=0;ii<numOfRelease;ii++)
			{
				GObject objElement=(GObject)iteratorObjects[ii];
				objElement.release();
			}
			allObjects.clear();
		}
		if(allPlayers!=null)
		{
			Object[] iteratorPlayers=allPlayers.toArray();
			int numOfRelease=iteratorPlayers.length;
			int ii;
			
			for (ii=0;ii<numOfRelease;ii++)
			{
				Player playerElement=(Player)iteratorPlayers[ii];
				playerElement.release();
			}
			allPlayers.clear();
		}
	}
	
	/**
	 * Recreates the front end, background, entity lists and player for the stage, and clears
	 * layers 2 (players) and 3 (objects). The player gets 0 and a null opponent where enemies get
	 * 1 and this.player, and it gets 100 in the slot where enemies take column 1 of their row.
	 */
	void setupObjects()
	{
		
		if (this.frontEnd!=null)
			this.frontEnd.clear();
		if (this.bgObject!=null)
			this.bgObject.clear();
		if (this.allObjects!=null)
			this.allObjects.clear();
		if (this.allPlayers!=null)
			this.allPlayers.clear();
		
		this.frontEnd = new FrontEnd();
		frontEnd.initialImage(this.frontEndSheet, wordLabel);
		
		// stageMan[gameStage] is the stage boss id; when it equals the player's pick, FrontEnd is
		// given id 1, the same swap setStage applies to the boss row.
		if (stageMan[gameStage] == gameSelectPlayer)
		{
			this.frontEnd.initialValue(1, gameSelectPlayer,controlMethod);
		}
		else
		{
			this.frontEnd.initialValue(stageMan[gameStage], gameSelectPlayer,controlMethod);
		}
		
		this.bgObject = new GBackground();
		this.bgObject.initialImage(this.backgroundSheet, this.backgroundObjSheet);
		this.bgObject.initialValue(this.gameStage);
		
		this.allObjects = new ArrayList<GObject>();
		this.allPlayers = new ArrayList<Player>();
		
		this.player = new Player();
		this.player.initialValue(gameSelectPlayer, 0,this.gameLevel, 100, this.bgObject, this.allObjects, this.allPlayers, null,soundFiles,isNoSound);
		
		this.player.initialImage(this.allPlayersSheet[gameSelectPlayer], this.objSheet, this.effectSheet);
		this.player.vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		
		getEngine().getScene().getLayer(2).clear();
		getEngine().getScene().getLayer(3).clear();

		this.allPlayers.add(this.player);
		
		getEngine().getScene().getLayer(2).addEntity(this.player);
		
		
		// There is no boss yet, so checkGameStatus cannot report a stage clear until gameRun
		// spawns row 0.
		this.enemyBoss=null;
		
		
	}
	
	/**
	 * Creates and loads every fixed texture; isLite must already be set because it selects the
	 * menu art. The five character textures are loaded empty here and filled per stage by
	 * setStageTexture.
	 */
	void setupImages()
	{
		this.touchLeftSheetTexture = new Texture(64, 64, TextureOptions.DEFAULT);
		this.touchLeftSheet = TextureRegionFactory.createFromAsset(this.touchLeftSheetTexture, this, "gfx/kungFuHero/touchplane_left.png", 0, 0);
		
		this.touchRightSheetTexture = new Texture(64, 64, TextureOptions.DEFAULT);
		this.touchRightSheet = TextureRegionFactory.createFromAsset(this.touchRightSheetTexture, this, "gfx/kungFuHero/touchplane_right.png", 0, 0);
		
		this.backgroundSheetTexture = new Texture(512, 1024, TextureOptions.BILINEAR);
		this.backgroundSheet = TextureRegionFactory.createTiledFromAsset(this.backgroundSheetTexture, this, "gfx/kungFuHero/background.png", 0, 0,3,3);
		this.backgroundObjSheetTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		this.backgroundObjSheet =MapTextureRegionFactory.createMapFromAsset(backgroundObjSheetTexture, this,"gfx/kungFuHero/backgroundobj.png", 0, 0,this.getResources().getXml(R.xml.backgroundobj));

		this.effectSheetTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		this.effectSheet = TextureRegionFactory.createTiledFromAsset(this.effectSheetTexture, this, "gfx/kungFuHero/effect.png", 0, 0,3,2);
		

		this.objSheetTexture = new Texture(512, 512, TextureOptions.BILINEAR);
		this.objSheet = TextureRegionFactory.createTiledFromAsset(this.objSheetTexture, this, "gfx/kungFuHero/obj.png", 0, 0,6,6);
			
		this.frontEndSheetTexture = new Texture(512, 512, TextureOptions.BILINEAR);
		this.frontEndSheet =MapTextureRegionFactory.createMapFromAsset(frontEndSheetTexture, this,"gfx/kungFuHero/game_words.png", 0, 0,this.getResources().getXml(R.xml.game_words));

		this.menuSheetTexture = new Texture(1024, 1024, TextureOptions.BILINEAR);
		
		if (isLite==1)
		{
			this.menuSheet = TextureRegionFactory.createTiledFromAsset(this.menuSheetTexture, this, "gfx/kungFuHero/menu_background_lite.png", 0, 0,2,3);
		}
		else
		{
			this.menuSheet = TextureRegionFactory.createTiledFromAsset(this.menuSheetTexture, this, "gfx/kungFuHero/menu_background_full.png", 0, 0,2,3);
		}
		this.menuManSheetTexture = new Texture(512, 1024, TextureOptions.BILINEAR);
		this.menuManSheet = TextureRegionFactory.createTiledFromAsset(this.menuManSheetTexture, this, "gfx/kungFuHero/menu_man.png", 0, 0,3,3);
	
		mEngine.getTextureManager().loadTextures(this.touchLeftSheetTexture,this.touchRightSheetTexture,this.backgroundSheetTexture,this.backgroundObjSheetTexture,this.effectSheetTexture,this.objSheetTexture,this.frontEndSheetTexture,this.menuSheetTexture,this.menuManSheetTexture);
	
		for (int ii=0;ii<numOfTexture;ii++)
		{
			this.allPlayersSheetTexture[ii] = new Texture(1024, 1024, TextureOptions.BILINEAR);
			mEngine.getTextureManager().loadTexture(this.allPlayersSheetTexture[ii]);
		}
		
		
		this.mFontTitleTexture = new Texture(256, 256, TextureOptions.BILINEAR);
		this.mFontTitle = new Font(this.mFontTitleTexture, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 32, true, Color.WHITE);
		
		
		mEngine.getTextureManager().loadTexture(mFontTitleTexture);
		
		this.mEngine.getFontManager().loadFont(this.mFontTitle);
		
		// Shared label for FrontEnd and GMenu, placed at (180,140) and using the font loaded just
		// above.
		wordLabel = new GameLabel(180,140, mFontTitle, "Please buy full version");
		
		
	}
	
	/**
	 * Loads the three tracks from mfx/. An IOException is only logged, which leaves the failing
	 * track and any after it null.
	 */
	void setupMusic()
	{
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.musicAudio1= MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "snd_bglevelmusic.ogg");
			this.musicAudio1.setLooping(true);
			this.musicAudio2= MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "snd_bggamemusic.ogg");
			this.musicAudio2.setLooping(true);
			this.musicAudio2.setVolume(0.5f);
			this.musicAudio3= MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "snd_bggamemusic2.ogg");
			this.musicAudio3.setLooping(true);
			this.musicAudio3.setVolume(0.5f);
		} catch (final IOException e) {
			Debug.e("Error", e);
		}
	}
	
	/**
	 * Fills sound slots 0 to 13 from gfx/Sounds/ in order. An IOException is logged and stops the
	 * loading, so the failing slot and all later ones stay null.
	 */
	void setupSound()
	{
		SoundFactory.setAssetBasePath("gfx/Sounds/");
		try {
			this.soundFiles[0] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "snd_dead.ogg");
			this.soundFiles[1] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "snd_dead2.ogg");
			this.soundFiles[2] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "snd_hitp.ogg");
			this.soundFiles[3] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "snd_hitk.ogg");
			this.soundFiles[4] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "snd_hurt1.ogg");
			this.soundFiles[5] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "snd_attack1.ogg");
			this.soundFiles[6] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "snd_attack2.ogg");
			this.soundFiles[7] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "snd_block.ogg");
			this.soundFiles[8] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "snd_gun1.ogg");
			this.soundFiles[9] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "snd_gun2.ogg");
			this.soundFiles[10] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "snd_throw.ogg");
			this.soundFiles[11] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "snd_gameover.ogg");
			this.soundFiles[12] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "snd_win.ogg");
			this.soundFiles[13] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "snd_sword.ogg");
		} catch (final IOException e) {
			Debug.e("Error", e);
		}
	
		
	}
	/**
	 * Types 1 to 3 play that track and pause the others; any other type, used as 0 throughout,
	 * pauses all three. Track 1 plays at volume 0.5 and tracks 2 and 3 at 0.35, which overrides
	 * the volumes set in setupMusic. With music off, all tracks are stopped instead, whatever the
	 * type.
	 */
	void playMusic(int inType)
	{
		if (isNoMusic==1)
		{
			this.musicAudio1.stop();
			this.musicAudio2.stop();
			this.musicAudio3.stop();
			
		}
		else
		{
			switch (inType)
			{
			case 1:		
				this.musicAudio1.setVolume(0.5f);
				this.musicAudio1.play();
				if(this.musicAudio2.isPlaying())
				{
					this.musicAudio2.pause(); 
				}
				if(this.musicAudio3.isPlaying())
				{
					this.musicAudio3.pause(); 
				}
				break;
				
			case 2:
				if(this.musicAudio1.isPlaying())
				{
					this.musicAudio1.pause(); 
				}
				
				this.musicAudio2.setVolume(0.35f);
				this.musicAudio2.play();
				if(this.musicAudio3.isPlaying())
				{
					this.musicAudio3.pause(); 
				}
				
				break;
			case 3:
				if(this.musicAudio1.isPlaying())
				{
					this.musicAudio1.pause(); 
				}
				this.musicAudio3.setVolume(0.35f);
				this.musicAudio3.play();
				if(this.musicAudio2.isPlaying())
				{
					this.musicAudio2.pause(); 
				}
				break;
				
				
			default:
				if(this.musicAudio1.isPlaying())
				{
					this.musicAudio1.pause(); 
				}
				if(this.musicAudio2.isPlaying())
				{
					this.musicAudio2.pause(); 
				}
				if(this.musicAudio3.isPlaying())
				{
					this.musicAudio3.pause(); 
				}
				
				break;
			}
		}
		
	}
	
	/**
	 * Plays slot inType only while sound is on; the index must be one that setupSound filled.
	 */
	void playSoundWav(int inType)
	{
		if (isNoSound==0)
		{
		
			this.soundFiles[inType].play();
		}
	}
	
	
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	public Scene onLoadScene() {

		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Seven layers: 1 holds the background, 2 the players, 3 the objects, 4 the front end and
		// 5 the menu, while the top layer holds the logo.
		final Scene scene = new Scene(7);
		scene.setOnAreaTouchTraversalFrontToBack();
		scene.setBackground(new ColorBackground(0, 0, 0));
		scene.setTouchAreaBindingEnabled(true);
		
		// Repeats every 0.018 s, about 55 ticks a second, so tick counts such as the 180-tick logo
		// last roughly 3.2 s. All game logic runs from this callback.
		scene.registerUpdateHandler(new TimerHandler(0.018f,true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				nextFrame();
			}
		}));
		
		// show the logo until the menu is set up
		this.sprLogo = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.logoSheet);
		scene.getTopLayer().addEntity(this.sprLogo);
		return scene;
	}
	
	
	
	/**
	 * Order matters: isLite is set before setupImages chooses the menu art, and saved preferences
	 * override the defaults only after the assets load. The left touch plane covers x from 0 to
	 * 300 and the right one x from 300 to 480, and both feed inkeyControl.
	 */
	void gameInit()
	{
		isLite = 1;
		
		isGameClear=0;
		isNoMusic=0;
		isNoSound=0;
		controlMethod=0;
		gameLevel=0;
		gameSelectPlayer=1;
		//texture
		
		setupImages();
		
		//setup sound and music
		setupMusic();
		
		setupSound();
		
		// Mode 0 opens the preference file privately to this app; each missing key falls back to
		// the default given.
		prefs = this.getSharedPreferences(PREFS_NAME, 0);
		controlMethod=prefs.getInt("controlMethod", 0);
		gameLevel=prefs.getInt("gameLevel", 0);
		isGameClear=prefs.getInt("isGameClear", 0);
		isNoMusic=prefs.getInt("isNoMusic", 0);
		isNoSound=prefs.getInt("isNoSound", 0);
		
		gameStatus=0;//00: logo, 01: menu, 02: stage intro, 03: play, 04: player dead, 05: stage clear, 06: next stage
		                 //07: back to menu, 08: game clear, 09: settings, 10: about, 11/12: player select, 13: pause
		                 //14: version notice, 15: load stage textures, 16: stage start
		gameStage=1;
		this.gameMenu = new GMenu();
		this.gameMenu.initialImage(this.menuSheet, this.menuManSheet,wordLabel);
		
		inkeyControl = new InkeyControl();
		
		
		if(controlMethod==2)
		{
			
			this.enableAccelerometerSensor(this);
			isAccelerometerEnabled=1; 
		}
		else
		{
			isAccelerometerEnabled=0;
		}
		touchPlaneLeft=new TouchPlane();
		touchPlaneLeft.initWithTexture(this.touchLeftSheet, 0, 0, CAMERA_WIDTH-180, CAMERA_HEIGHT, this);
		touchPlaneLeft.setControl(inkeyControl, 0,controlMethod);
		
		
		touchPlaneRight=new TouchPlane();
		touchPlaneRight.initWithTexture(this.touchRightSheet, CAMERA_WIDTH-180, 0, 180, CAMERA_HEIGHT, this);
		touchPlaneRight.setControl(inkeyControl, 1,controlMethod);
		
	}
	/**
	 * One gameplay tick: spawns rows whose trigger is reached, moves the player from inkeyControl,
	 * advances the background, players and objects, drops finished entities and updates the
	 * front-end values. It is called only from nextFrame states 3, 4 and 5, after setStage has
	 * filled the arrays.
	 */
	synchronized void gameRun()
	{//keep the game running at this status

		int ii;
		//check if need to add enemy

		for (ii=0;ii<this.numOfEnemy;ii++)
		{
			// A row spawns once, when the player's x is within 50 of column 2; clearing column 3
			// keeps it from spawning again. For example, a row with trigger 800 spawns when
			// player.x is strictly between 750 and 850.
			if (playerArray[ii][3]!=0)
			{
				if (Math.abs(this.playerArray[ii][2]-this.player.x) < 50)
				{
					
					this.playerArray[ii][3] = 0;
				
					// Row 0 becomes enemyBoss, which checkGameStatus watches for the stage clear.
					if (ii==0)
					{//add enemy boss
						frontEnd.setWords(1,180);
						
						this.enemyBoss = new Player();
						TiledTextureRegion playerSheetElement = this.allPlayersSheet[this.playerArray[ii][0]];
						this.enemyBoss.initialValue(this.playerArray[ii][0], 1,gameLevel, this.playerArray[ii][1], this.bgObject, this.allObjects, this.allPlayers, this.player,soundFiles,isNoSound);
						this.enemyBoss.initialImage(playerSheetElement, this.objSheet, this.effectSheet);
						this.allPlayers.add(this.enemyBoss);
						
						this.mEngine.getScene().getLayer(2).addEntity(this.enemyBoss);
						
					}
					else
					{
						Player enemy = new Player();
						TiledTextureRegion playerSheetElement = this.allPlayersSheet[playerArray[ii][0]];
						enemy.initialValue(this.playerArray[ii][0], 1,gameLevel, playerArray[ii][1], this.bgObject, this.allObjects, this.allPlayers, this.player,soundFiles,isNoSound);
						enemy.initialImage(playerSheetElement, objSheet, effectSheet);
						this.allPlayers.add(enemy);
						
						this.getEngine().getScene().getLayer(2).addEntity(enemy);
						
					}
				}
			}
		}
		
		
		//check if need to add object
		for (ii=0;ii<this.numOfObjects;ii++)
		{
			// Same once-only trigger as for players, using column 3 and flag column 4. Objects
			// created here are marked as added, so the loop below does not add them to layer 3 a
			// second time.
			if (this.objectArray[ii][4]!=0)
			{
				if (Math.abs(this.objectArray[ii][3] - this.player.x) < 50)
				{
					this.objectArray[ii][4] = 0;
		
					GObject gameObject = new GObject();
					gameObject.initialImage(this.objSheet);
					gameObject.initialValue(this.objectArray[ii][0], this.objectArray[ii][1], this.objectArray[ii][2],1,1, bgObject, player,allObjects,allPlayers);
					this.allObjects.add(gameObject);
					gameObject.isAdded=1;	
					this.getEngine().getScene().getLayer(3).addEntity(gameObject);
				}
			}
		}
		
		//update main objects
		this.player.moveControl(this.inkeyControl);
		
		
		this.bgObject.running();
		int playerMidPoint = this.player.checkPlayerMidPoint();
		switch (playerMidPoint)
		{
		case 1:
			this.frontEnd.setWords(0,120);
			break;
		case 2:
			this.frontEnd.setWords(4,120);
			break;
		}
		
	
		
		// Iterates a snapshot so players can be removed from allPlayers during the loop; a player
		// whose playerStatus reaches 0 is detached from layer 2 and dropped.
		Object[] iteratorPlayers=allPlayers.toArray();
		
		for(ii=0;ii<iteratorPlayers.length;ii++)
		{
			Player checkPlayer = (Player)iteratorPlayers[ii];
			checkPlayer.running();
			if (checkPlayer.playerStatus==0)
			{
				//remove from the layer
				this.getEngine().getScene().getLayer(2).removeEntity(checkPlayer);
				allPlayers.remove(checkPlayer);
			}
		}
		
		// The boss value shown is 0 until the boss spawns.
		if (this.enemyBoss==null)
		{
			this.frontEnd.setValues(0,this.player.playerLife);
		}
		else
		{
			this.frontEnd.setValues(this.enemyBoss.playerLife,this.player.playerLife);
		}

		// Objects that reach allObjects with isAdded 0, that is, not through the spawn loop above,
		// are attached to layer 3 only once objVisible becomes 1. Status 0 detaches and drops an
		// object.
		Object[] iteratorObjects=allObjects.toArray();
		for(ii=0;ii<iteratorObjects.length;ii++)
		{
			GObject checkObj = (GObject)iteratorObjects[ii];
			
			checkObj.running();
			if (checkObj.objStatus==0)
			{
				//remove from the layer
				this.getEngine().getScene().getLayer(3).removeEntity(checkObj);
				
				allObjects.remove(checkObj);
			}
			else
			{
				if (checkObj.isAdded==0)
				{
					if (checkObj.objVisible==1)
					{
						checkObj.isAdded=1;	
						this.getEngine().getScene().getLayer(3).addEntity(checkObj);
					}
				}
			}
		}
		frontEnd.running();
		
	}
	
	void goToAppStore()
	{
		// Opens the market listing through ACTION_VIEW and then finishes this activity.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.anddev.andengine.kkdev1"));
		startActivity(goToMarket);
		finish();
	}
	/**
	 * Runs on every timer tick. Before the state switch it drives the touch planes: on the second
	 * tick of a nonzero state they are told the new status and the label is hidden, and from the
	 * third tick on they process input. Changes of gameStatus that do not reset gameTime, such as
	 * pause and resume, skip that notification.
	 */
	synchronized void nextFrame() {
		if (this.isCompletedInit==0)
		{//only execute the first time
			
			this.isCompletedInit=1;
			this.gameInit();
			mEngine.getScene().getLayer(5).addEntity(this.gameMenu);
				
		}
		
		if ( gameStatus>0)
		{
			if (this.gameTime==1)
			{
				this.touchPlaneLeft.setGameStatus(gameStatus);
				this.touchPlaneRight.setGameStatus(gameStatus);

				this.wordLabel.setVisible(false);
			}
			if (this.gameTime>1)
			{//check user input
				
				this.touchPlaneRight.running();
				this.touchPlaneLeft.running();
			}
		}
		
		// Incremented before the switch, so the first tick after a reset sees 1 in the state's
		// setup check.
		this.gameTime++;
		switch (gameStatus) 
		{
			case 0://logo
				if (this.gameTime == 1)
				{
					this.inkeyControl.resetKey();
				}
				// The logo state never runs the touch planes, because the block above requires a
				// status above 0.
				if (this.gameTime>180)
				{
					this.inkeyControl.resetKey();
					gameStatus=1;
					gameTime=0;
				}
			break;
			
			case 1: //menu
				if (this.gameTime == 1)
				{
					playMusic(0);			
					this.gameMenu.setMenu(0,0,0,0,0);
					this.inkeyControl.resetKey();
					// The logo is removed on the first menu entry only; the null check skips this
					// on later returns to the menu.
					if (this.sprLogo != null)
					{
						this.mEngine.getScene().getTopLayer().removeEntity(this.sprLogo);
						this.sprLogo =null;
					}
						
				}
				if (this.gameTime > 1)
				{//check input
					// All five buttons are checked in the same tick, so if several read 1, the
					// last matching branch sets the state.
					if (this.inkeyControl.keyButton1==1)
					{//start the new game
						
						if (isGameClear==1)
						{
							this.gameStatus=12;
						}
						else
						{
							this.gameStatus=11;
						}
						this.gameTime = 0;
						
						this.gameStage=1;
						
					}
					if (this.inkeyControl.keyButton2==1)
					{//Load the game
						
						// A saved stage of 0 or a saved player of 0 means nothing was saved, so
						// the game falls back to player select from stage 1; otherwise it goes
						// straight to the stage intro.
						this.gameStage=prefs.getInt("gameStage",0);
						this.gameSelectPlayer = prefs.getInt("gameSelectPlayer",0);
						if (this.gameStage ==0 || this.gameSelectPlayer == 0)
						{
							
							if (isGameClear==1)
							{
								this.gameStatus=12;
							}
							else
							{
								this.gameStatus=11;
							}
							
							this.gameSelectPlayer=1;
							this.gameStage=1;
							this.gameTime=0;
						}
						else
						{
							this.gameStatus=2;
							this.gameTime=0;
						}
					}
					if (this.inkeyControl.keyButton3==1)
					{//settings
						this.gameStatus=9;
						this.gameTime = 0;
					}
					if (this.inkeyControl.keyButton4==1)
					{//version notice or app store
						if(isLite==0)
						{
							this.gameTime=0;
							this.gameStatus=14;
						}
						else
						{
							goToAppStore();
						}
					}
					if (this.inkeyControl.keyButton5==1)
					{//about
						this.gameStatus=10;
						this.gameTime = 0;
					}
					
				}
				break;
			case 2:
				
				if (this.gameTime == 1)
				{//setup the game setting					
					this.inkeyControl.resetKey();
					
					playMusic(1);
					
					this.musicAudio1.setVolume(0.5f);
					
					// Shows the stage opponent from stageMan, with the same swap to id 1 when it
					// matches the player's pick.
					if (this.stageMan[this.gameStage]==this.gameSelectPlayer)
					{
						this.gameMenu.setMenu(1, 1, this.gameSelectPlayer,0,0);
					}
					else
					{
						this.gameMenu.setMenu(1, this.stageMan[this.gameStage], this.gameSelectPlayer,0,0);
					}
				}
				
				// After 60 intro ticks, state 15 loads the stage textures.
				if (this.gameTime >60)
				{//move on to loading the stage
					this.gameStatus = 15;
					this.gameTime = 0;
					
				}
				
				break;
				
			case 3://play the game
				this.gameRun();
				// Death is checked before the clear, and checkGameStatus returns 0 whenever the
				// player is dead, so a player who dies in the same tick the boss falls still
				// loses.
				int varGameStatus = this.checkGameStatus();
				
				
				if (varGameStatus==0)
				{//player dead
					this.playSoundWav(11);
					playMusic(0);
					this.frontEnd.setWords(3,240);
					this.gameStatus = 4;
					this.gameTime = 0;
				}
				if (varGameStatus==1)
				{//level clear next stage
					this.playSoundWav(12);
					playMusic(0);
					this.frontEnd.setWords(2,240);
					this.gameStatus = 5;
					this.gameTime = 0;
				}
				
				// Pausing does not reset gameTime, and gameRun is not called in state 13, so the
				// stage stays frozen until it resumes.
				if (this.inkeyControl.keyButton7==1)
				{
					frontEnd.setPause();
					this.gameStatus = 13;
					playMusic(0);
				}
				
				break;
				
			case 4://player dead
				// Play keeps running for 240 ticks under the message set on entry, then state 7
				// returns to the menu.
				if (this.gameTime > 240)
				{
					this.gameStatus = 7;
					this.gameTime = 0;
				}
				else
				{
					this.gameRun();
				}
				break;
				
				
			case 5: //stage clear
				// Play keeps running for 240 ticks under the clear message, then state 6 moves to
				// the next stage.
				if (this.gameTime > 240)
				{
					this.gameStatus = 6;
					this.gameTime = 0;
				}
				else
				{
					this.gameRun();
				}
				break;
				
				
			case 6://nextstage
				//release resources
				releaseStage();
				
				// releaseStage has already run at this point; with isLite set, once stage 3 or a
				// later one is cleared the game shows the notice without advancing. With isLite at
				// 1, stages 1 to 3 are playable.
				if (isLite!=0)
				{
					if (this.gameStage>2)
					{
						this.gameTime=0;
						this.gameStatus=14;
						break;
					}
				}
				
				this.gameStage++;
				
				// Saves the next stage to play, so Load resumes there. Clearing stage 7 makes
				// gameStage 8, which is not saved and leads to state 8, so the saved stage stays
				// at 7.
				if (this.gameStage<=7)
				{
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("gameStage", this.gameStage);
					editor.putInt("gameSelectPlayer", this.gameSelectPlayer);
					editor.commit();
				}
				this.gameTime=0;
				if (this.gameStage>7)
				{
					this.gameStatus=8;
				}
				else
				{
					this.gameStatus=2;
				}
				
				break;
			
			// Lasts a single tick: it releases the stage and returns to the menu at once.
			case 7://back to menu after losing
				this.playMusic(0);
				
				this.inkeyControl.resetKey();
				releaseStage();
				this.gameTime=0;
				this.gameStatus=1;
				break;
				
			case 8://Win
				
				// isGameClear is saved here; from then on, New and Load fall back to state 12
				// instead of 11.
				if (this.gameTime == 1)
				{//setup the game setting
					this.playMusic(1);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("isGameClear", 1);
					editor.commit();
					this.isGameClear = 1;
					this.gameMenu.setMenu(2, 0,0 ,0,0);
					this.inkeyControl.resetKey();
				}
				if (this.inkeyControl.keyButton1==1)
				{
					this.playMusic(0);
					this.gameStatus = 1;
					this.gameTime = 0;
				}
				
				break;
				
			case 9://settings
				if (this.gameTime == 1)
				{//setup the game setting
					this.playMusic(0);
					this.gameMenu.setMenu(3,this.gameLevel,this.controlMethod,this.isNoMusic,isNoSound);
					this.inkeyControl.resetKey();
				}

				if (this.inkeyControl.keyButton1==1)
				{//back
					this.gameStatus=1;
					this.gameTime=0;
				}
				// keyValue codes: 1 to 3 set difficulty 0 to 2; 4, 5 and 6 set control method 2, 0
				// and 1; 7 and 8 turn music on and off; 9 and 10 turn sound on and off. Each
				// choice is saved at once and re-enters state 9 with gameTime 0, so the setup tick
				// redraws the menu with the new values.
				if (this.inkeyControl.keyValue==1)
				{//set level to 0
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("gameLevel", 0);
					editor.commit();
					this.gameLevel = 0;
					this.inkeyControl.resetKey();
					this.gameStatus = 9;
					this.gameTime = 0;
				}
				if (this.inkeyControl.keyValue==2)
				{//set level to 1
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("gameLevel", 1);
					editor.commit();
					this.gameLevel = 1;
					this.inkeyControl.resetKey();
					this.gameStatus = 9;
					this.gameTime = 0;
				}
				if (this.inkeyControl.keyValue==3)
				{//set level to 2
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("gameLevel", 2);
					editor.commit();
					this.gameLevel = 2;
					this.inkeyControl.resetKey();
					this.gameStatus = 9;
					this.gameTime = 0;
				}
				if (this.inkeyControl.keyValue==4)
				{//set control method to 2 (accelerometer)
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("controlMethod", 2);
					editor.commit();
					this.controlMethod = 2;
					this.touchPlaneLeft.setControlMethod(this.controlMethod);
					this.enableAccelerometerSensor(this);
					isAccelerometerEnabled=1;
					
					this.inkeyControl.resetKey();
					this.gameStatus = 9;
					this.gameTime = 0;
				}
				if (this.inkeyControl.keyValue==5)
				{//set control method to 0
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("controlMethod", 0);
					editor.commit();
					this.controlMethod = 0;
					this.touchPlaneLeft.setControlMethod(this.controlMethod);
					isAccelerometerEnabled=0;
					this.inkeyControl.resetKey();
					this.gameStatus = 9;
					this.gameTime = 0;
				}
				if (this.inkeyControl.keyValue==6)
				{//set control method to 1
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("controlMethod", 1);
					editor.commit();
					this.controlMethod = 1;
					this.touchPlaneLeft.setControlMethod(this.controlMethod);
					isAccelerometerEnabled=0;
					this.inkeyControl.resetKey();
					this.gameStatus = 9;
					this.gameTime = 0;
				}
				if (this.inkeyControl.keyValue==7)
				{//music on
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("isNoMusic", 0);
					editor.commit();
					this.isNoMusic = 0;
					this.inkeyControl.resetKey();
					this.gameStatus = 9;
					this.gameTime = 0;
				}
				if (this.inkeyControl.keyValue==8)
				{//music off
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("isNoMusic", 1);
					editor.commit();
					this.isNoMusic = 1;
					this.inkeyControl.resetKey();
					this.gameStatus = 9;
					this.gameTime = 0;
				}
				if (this.inkeyControl.keyValue==9)
				{//sound on
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("isNoSound", 0);
					editor.commit();
					this.isNoSound = 0;
					this.inkeyControl.resetKey();
					this.gameStatus = 9;
					this.gameTime = 0;
				}
				if (this.inkeyControl.keyValue==10)
				{//sound off
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("isNoSound", 1);
					editor.commit();
					this.isNoSound = 1;
					this.inkeyControl.resetKey();
					this.gameStatus = 9;
					this.gameTime = 0;
				}
				break;
				
				
			case 10://About
				if (this.gameTime == 1)
				{//setup the game setting
					this.playMusic(0);
					this.gameMenu.setMenu(4,0,0,0,0);
					this.inkeyControl.resetKey();
				}

				if (this.inkeyControl.keyButton1==1)
				{//back
					this.gameStatus=1;
					this.gameTime=0;
				}
				break;
				
				
			case 11://player select
				if (this.gameTime == 1)
				{//setup the game setting
					this.gameMenu.setMenu(5,this.gameSelectPlayer,0,0,0);
					this.playMusic(0);
					
					this.inkeyControl.resetKey();
				}

				if (this.inkeyControl.keyButton1==1)
				{//continue
					this.gameStatus=2;
					this.gameTime=0;
				}

				if (this.inkeyControl.keyButton2==1)
				{//back
					this.gameStatus=1;
					this.gameTime=0;
				}
				
				// Any non-negative keyValue is taken as the chosen character id, and re-entering
				// state 11 with gameTime 0 redraws the menu with it.
				if (this.inkeyControl.keyValue>=0)
				{

					this.gameSelectPlayer=this.inkeyControl.keyValue;
					
					this.gameStatus=11;
					this.gameTime=0;
				}
				break;
			// Same as state 11 but with menu 6; this state is used once isGameClear is set.
			case 12://player select after game clear
				if (this.gameTime == 1)
				{//setup the game setting
					this.gameMenu.setMenu(6,this.gameSelectPlayer,0,0,0);
					this.playMusic(0);
					this.inkeyControl.resetKey();
				}

				if (this.inkeyControl.keyButton1==1)
				{//continue
					this.gameStatus=2;
					this.gameTime=0;
				}

				if (this.inkeyControl.keyButton2==1)
				{//back
					this.gameStatus=1;
					this.gameTime=0;
				}
				
				if (this.inkeyControl.keyValue>=0)
				{

					this.gameSelectPlayer=this.inkeyControl.keyValue;
					
					this.gameStatus=12;
					this.gameTime=0;
				}
				break;
			case 13://Pause game
				// Stays paused until keyButton7 reads 0, then resumes play with the stage's track
				// without resetting gameTime.
				if (this.inkeyControl.keyButton7 == 0)
				{
					frontEnd.unsetPause();

					// Odd stages use track 2 and even stages track 3, as in state 16.
					if ((this.gameStage % 2)==1)
					{
						this.playMusic(2);
					}
					else
					{
						this.playMusic(3);
					}
					this.gameStatus=3;
				}


				break;
			case 14://version notice
				if (this.gameTime == 1)
				{//setup the game setting

					this.gameMenu.setMenu(7,this.isLite,0,0,0);
					
					this.inkeyControl.resetKey();
					this.playMusic(1);
				}
				// The notice word is made visible on every tick until tick 360, after which the
				// game returns to the menu.
				if(this.gameTime > 1 && this.gameTime < 360)
				{
					this.gameMenu.setWordVisible();
				}
				

				if (this.gameTime >360)
				{
					this.playMusic(0);
					
					this.gameStatus = 1;
					this.gameTime = 0;
				}
				break;
			case 15://wait material load
				if (this.gameTime == 1)
				{//setup the game setting

					// Slots are assigned on the first tick; checkStageTexture is polled from tick
					// 61, and the state waits until it returns true before building the stage.
					this.setStageTexture();
				}
			
				if (this.gameTime >60 )
				{
					if (checkStageTexture())
					{
						this.setStage();
						this.gameTime=0;
						this.gameStatus = 16;
					}
				}
				break;
			case 16:
				
				// The stage is already built, but the stage track and state 3 start only after 150
				// more ticks.
				if (this.gameTime >150 )
				{
					if ((this.gameStage % 2)==1)
					{
						this.playMusic(2);
					}
					else
					{
						this.playMusic(3);
					}

					this.gameStatus = 3;

					this.gameMenu.setMenu(999,0,0,0,0);
					this.gameTime = 0;
				}
				break;
		}
			
	}
	/**
	 * enemyBoss stays null until row 0 spawns, so defeating every other enemy never returns 1.
	 */
	int checkGameStatus()
	{//0: player dead, 1: boss defeated, 2: game still going
	
		int returnValue = 2;
		if (this.player.playerStatus==0)
		{
			returnValue = 0;
		}
		else
		{
			if (this.enemyBoss !=null)
			{
				if (this.enemyBoss.playerStatus==0)
				{
					returnValue = 1;
				}
			}
		}
		return returnValue;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
		// The tracks are null until setupMusic runs on the first timer tick, and they stay null if
		// loading failed, hence each check.
		if(this.musicAudio1 != null){
			this.musicAudio1.pause();
		}
		if(this.musicAudio2 != null){
			this.musicAudio2.pause();
		}
		if(this.musicAudio3 != null){
			this.musicAudio3.pause();
		}
		
		
	}

	@Override
	public void onLoadComplete() {
		

		this.time_Global=0;
		

	}

	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		// Readings count only during play and while enabled; otherwise the key states set by the
		// touch planes are left alone.
		if (this.gameStatus==3)
		{
			if (isAccelerometerEnabled!=0)
			{
				
				float v_x, v_y;
				
				// X is offset by 5 before thresholding. On y, a value below -1 sets key 0, above 1
				// sets key 1, and in between clears both. On x the dead zone is -2 to 1: a raw x
				// of 2.5 (offset -2.5) sets key 2, 5.5 (offset 0.5) clears keys 2 and 3, and 7
				// (offset 2) sets key 3.
				v_x = pAccelerometerData.getX()-5;
				v_y = pAccelerometerData.getY();
				
				if (v_y < -1)
				{
					inkeyControl.setKey(0,1);
					inkeyControl.setKey(1,0);
				}
				if (v_y > 1)
				{
					inkeyControl.setKey(0,0);
					inkeyControl.setKey(1,1);
				}
				if (v_y <= 1 && v_y >=-1)
				{
					inkeyControl.setKey(0,0);
					inkeyControl.setKey(1,0);
				}
				
				if (v_x < -2)
				{
					inkeyControl.setKey(2,1);
					inkeyControl.setKey(3,0);
				}
				if (v_x > 1)
				{
					inkeyControl.setKey(2,0);
					inkeyControl.setKey(3,1);
				}
				if (v_x <=1 && v_x >=-2)
				{
					inkeyControl.setKey(2,0);
					inkeyControl.setKey(3,0);
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each track is stopped and nulled; the null checks cover a run that never reached
		// setupMusic or failed to load a track.
		if(this.musicAudio1 != null){			
			this.musicAudio1.stop();
			this.musicAudio1 = null;
		}
		if(this.musicAudio2 != null){
				
			this.musicAudio2.stop();	
			this.musicAudio2 = null;
		}
		if(this.musicAudio3 != null){
					
				this.musicAudio3.stop();	
				this.musicAudio3 = null;
			}
		
	}
	
	
	public int onTouchMainMenu(final MotionEvent evt, final int x, final int y) {
		switch(evt.getAction()) {
			case MotionEvent.ACTION_DOWN:
				

				break;
			case MotionEvent.ACTION_MOVE:
				
				

				break;
			case MotionEvent.ACTION_UP:
				
				break;
		}
		return 0;
	}
}
