/*
 * Runs a tile-and-sprite arcade game on a 128 by 128 Nokia full-screen canvas. A Timer calls DoAll
 * every animperiod milliseconds; DoAll advances a state machine keyed on mode and then forces a
 * paint, and paint composes the frame chosen by textmode. Game state lives in public fields shared
 * by DoAll, paint and the helpers, and paint also advances some of it (fader bars, countdowns,
 * pop-ups), so each tick relies on paint running after it. Levels come from resource files holding
 * a tile layer and a mask layer: the mask drives walls, pickups, egg spots and spawn points, while
 * the tile layer is rendered one screen page at a time into a background image. Sprites are rows
 * of an int table addressed by index, and high scores persist in a six-record RecordStore.
 */
package game;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Extends the Nokia FullCanvas, so the game draws the whole display and the soft keys reach
 * keyPressed as raw key codes.
 */
class gamecanvas extends FullCanvas
{
//soundengine
  private ContinuousTunePlayer soundplayer;
//offscreen im graphics
  private Image offimage;
  /**
   * Graphics of offimage; each frame is composed here and then copied to the screen in one
   * drawImage at the end of paint.
   */
  private Graphics offscreenbuffer;
  /**
   * Nokia view of offscreenbuffer. drawSprites needs it to apply flip and rotate values such as
   * DirectGraphics.FLIP_HORIZONTAL and 90*n (ROTATE_90 and so on).
   */
  DirectGraphics DGoffscreenbuffer;
//tileimage
  private Image tileimage;
  /**
   * Graphics of tileimage, the background layer. DrawIcons renders an 8 by 8 block of 16-pixel
   * tiles into it, and modes 70 and 71 paint fade colours into it; paint copies it to
   * offscreenbuffer first on every frame.
   */
  private Graphics tileimagebuffer;
//images in array
  private Image[] bobgfx;
  
  /**
   * Raw key code of the key held now. FullCanvas soft keys arrive as KEY_SOFTKEY1 (left) and
   * KEY_SOFTKEY2 (right). Both fields are cleared on release.
   */
  public int keypressed;
  /**
   * Canvas game action of the held key: UP, DOWN, LEFT, RIGHT or FIRE. It is 0 when no key is
   * held.
   */
  public int game_keypressed;

//screensize
  public int screenX=128;
  /**
   * screenX and screenY are in pixels. 128 equals eight 16-pixel tiles, which is why camera moves
   * and page flips step levelxpos and levelypos by 8.
   */
  public int screenY=128;

  /**
   * Owning midlet; it is only used to request exit from mode 900.
   */
  public frunny midlet;  //frunny
  /**
   * Six tune strings, indexed by StartTune. DoAll uses 0 for the title and the completed game, 1
   * for game over, 2 for pickups and eggs, 3 when a sprite is knocked away, 4 for hurry-up and the
   * info screens, and 5 for each bolt.
   */
  public String[] tunes;

  /**
   * Fade colour components for modes 70 and 71, stepped by 25 between 0 and 250.
   */
  public int red;
  public int green;
  public int blue;

  /**
   * Loop counter shared by several loops in DoAll and by the sprite helpers; bornSprite ends its
   * search by setting it to anzahlsprites.
   */
  public int i;
 
  /**
   * State of DoAll: 0 start, 70 and 71 intro fades, 72 title setup, 10 title loop, 15 level setup
   * behind the fader, 16 get-ready pause, 20 play, 30 end screen, 800 options, 801 info screens,
   * 803 name entry, 900 exit.
   */
  public int mode=0;
  /**
   * Selects what paint draws over the sprites. It mostly equals mode, but 40 shows the completion
   * screen while mode is 30, 802 shows the second info screen while mode is 801, and values with
   * no case in paint, such as 0 and 71, draw no text.
   */
  public int textmode=0;
  /**
   * Countdown shared by several modes and by paint: the intro hold, the get-ready pause, the
   * end-screen delay and the lost-life sequence all load it.
   */
  public int waiter=0;

//Highscore
  public static RecordStore HighScore;

//timer
  public Timer animTimer;
  public int animperiod=50;

//game variabeln
  public String playerName="       ";
  public int score=0;
  public String soundopt="YES";
  public String musicopt="YES";
  public String levelopt="EASY";
  public int optioncur=1;
  public int hy=0;
  /**
   * Six entries in rank order, mirrored to RecordStore records 1 to 6. Index 5 holds the lowest
   * score, which the end screens compare against.
   */
  public String[] highscoreplayers;
  public int[] highscorepoints;
  /**
   * Cursor position, 0 to 6, in the name editor; paint draws its box at x 39+8*arrow_x.
   */
  public int arrow_x=0;
  public char[] playerNamechars;
  public int lives=3;
  public Random random;

//spritesystem
  public int[][] sprites;
  /**
   * Capacity of the sprite table; InitGFX takes 23 of the 30 slots.
   */
  public int anzahlsprites=30;
  public byte[] spritedata;

//iconsystem
  private Image[] icons;
  private Image loadicon;

//screen feature vars
  private Image loadfont;
  public int fontwidth=8;
  public int fontheight=8;

//sprite indexes
  public int playerXpos=0;
  public int playerYpos=0;
  public int player=0;
  /**
   * Last move direction as MovePlayer numbers it: 2 up, 4 left, 6 right, 8 down. 8 also marks
   * standing, and while it is 8 the carried egg is hidden.
   */
  public int playerdir=0;
  public int playeranimdelay=0;
  public int playerpower=0;
  public int playerflashcounter=0;
  /**
   * Per-tick step in thousandths of a pixel; each play tick resets it to 2000 plus hurryup.
   */
  public int playermovespeed=2000;
  /**
   * 1000 while leveltime is below 20 and no time bonus runs, otherwise 0. It is added to both move
   * speeds and makes jeff's step counter advance by 2.
   */
  public int hurryup=0;
  /**
   * logo and the fields after it hold sprite indexes returned by bornSprite in InitGFX. herzen,
   * wolke and blitz each name the first of 3, 9 and 4 consecutive slots, which the code addresses
   * as herzen+n and so on.
   */
  public int logo;
  public int iecom;
  public int ei;
  public int jeff;
  public int uhr;
  public int herzen;
  public int titel;
  public int wolke;
  public int blitz;
  /**
   * Ticks left for the four bolt sprites of a shot; a new shot is only accepted once it is back at
   * 0.
   */
  public int blitzcounter=0;

//level und icon vars
  public byte[] leveldata;
  public byte[] maskdata;
  public int levelbreite=0;
  public int levelhoehe=0;
  /**
   * Camera origin in tiles. drawSprites, DrawIcons, the pop-up positions and the page flips in
   * MovePlayer all use it.
   */
  public int levelxpos=0;
  public int levelypos=0;

//levelinfos
  public int[][] levelinfo;
  public int level=0;

//einsammelvars
  public int eggboxXpos=0;
  public int eggboxYpos=0;
  /**
   * Egg spots (mask 84) still to fill. GetLevelInfo counts them, and the level ends when a drop
   * brings the count to 0.
   */
  public int eggcounter=0;
  /**
   * 1 while an egg waits at the box to be picked up.
   */
  public int egginbox=0;
  public int eggjumpspeed=0;
  public int eggjump=0;
  /**
   * 0 when no egg is carried; otherwise the box image index of the carried egg (16, 18 or 20).
   */
  public int egginbag=0;
  /**
   * 0 to 2, advancing after each delivered egg; it selects egg image 16+2n and drop tile 26+n.
   */
  public byte eggcolor=0;

//jeff vars
  public int doorXpos=0;
  public int doorYpos=0;
  public int jeffXpos=0;
  public int jeffYpos=0;
  /**
   * Step chosen by jeff's AI: 0 choose, 1 up, 2 down, 3 left, 4 right. movecounter counts the
   * length of the current step.
   */
  public int movemode=0;
  public int lastmove=0;
  public int movecounter=0;
  public int jeffmovespeed=1000;
  public int jeffanimdelay=0;
  public int jeffpower=0;
  /**
   * Ticks that jeff stays hidden at the door; while it is above 0 jeff neither moves nor collides.
   */
  public int jeffreleasetime=0;

//titel
  public int titelpos=0;
  public int titelwaiter=0;
//level status
  public int leveltime=99;
  public int leveltimewaiter=10;
  /**
   * Egg points still to be moved into score, 5 per tick.
   */
  public int points=0;
  public int levelendpoints=0;
  /**
   * Pop-up text position relative to the camera, in thousandths of a pixel; paint raises it by 650
   * per active pop-up per frame.
   */
  public int pointsxpos=0;
  public int pointsypos=0;
  public int pointscounter=0;
  public int timeup=0;
  public int powerup=0;
  public int jumpspeed=0;
  public int playerjumps=0;
  /**
   * 0 free play, 1 fighting inside the cloud (the player cannot move), 2 a sprite is flying off
   * and DoAll waits for it to land.
   */
  public int fightmode=0;
//wolkenvars
  public int wolkencounter=0;
//animation vars
  public int faderdir=0;
  public int faderypos=0;
  public int fading=0;
  public int levelok=0;
  /**
   * Knock-away flight of hitsprite, with speeds in thousandths of a pixel per tick. hitsprite 0
   * means no flight; that value never equals player or jeff, which get slots 3 and 2.
   */
  public int hitjumps=0;
  public int hitjumpspeed=0;
  public int hitsprite=0;
  public int hitxspeed=0;
  public int hitspriteanim=0;
  public int hitrotate=0;
  public int hitrotatedelay=0;
  public int hitxpos;
  public int hitypos;
  public int lostlive=0;
  /**
   * Code of the level files loaded now, compared with levelinfo[lv][4] by GetLevelInfo.
   */
  public int lastlevelnr=0;
  /**
   * 3 by 3 mask codes around a point, row-major, filled by GetIconMatrix: [1] above, [3] left, [5]
   * right, [7] below.
   */
  public int[] iconmatrix;
  /**
   * Frames left of the time-bonus and power-up pop-ups, started at 100; their text shows while the
   * count is above 50.
   */
  public int timeup_pointscounter=0;
  public int powerup_pointscounter=0;

//timing
  public long startTime;
  public long endTime;


   /**
    * Graphics and sprites are built first, then the level table, scores and tunes; the timer is
    * started last, so DoAll only runs once all of these exist.
    */
   public gamecanvas(frunny mymidlet) {

     midlet=mymidlet;
  
     //graphic engine initialisieren
       InitSpriteMaster();
       InitGFX();

     // Example: row 9 holds 16,0,24,24,23, so level 10 scans 24 by 24 tiles from column 16, row 0
     // of level3.NOK, drawn with icons2.png.
     levelinfo=new int[30][5];
     levelinfo[0][0]=8;
     levelinfo[0][1]=0;
     levelinfo[0][2]=8;
     levelinfo[0][3]=8;
     levelinfo[0][4]=11;
     levelinfo[1][0]=16;
     levelinfo[1][1]=0;
     levelinfo[1][2]=16;
     levelinfo[1][3]=8;
     levelinfo[1][4]=11;
     levelinfo[3][0]=0;
     levelinfo[3][1]=8;
     levelinfo[3][2]=16;
     levelinfo[3][3]=8;
     levelinfo[3][4]=11;
     levelinfo[2][0]=32;
     levelinfo[2][1]=0;
     levelinfo[2][2]=8;
     levelinfo[2][3]=24;
     levelinfo[2][4]=11;
     levelinfo[4][0]=16;
     levelinfo[4][1]=8;
     levelinfo[4][2]=16;
     levelinfo[4][3]=8;
     levelinfo[4][4]=11;
     levelinfo[5][0]=0;
     levelinfo[5][1]=16;
     levelinfo[5][2]=16;
     levelinfo[5][3]=8;
     levelinfo[5][4]=11;
     levelinfo[6][0]=16;
     levelinfo[6][1]=16;
     levelinfo[6][2]=16;
     levelinfo[6][3]=8;
     levelinfo[6][4]=11;
     levelinfo[7][0]=0;
     levelinfo[7][1]=0;
     levelinfo[7][2]=24;
     levelinfo[7][3]=8;
     levelinfo[7][4]=23;
     levelinfo[8][0]=0;
     levelinfo[8][1]=8;
     levelinfo[8][2]=16;
     levelinfo[8][3]=16;
     levelinfo[8][4]=23;
     levelinfo[9][0]=16;
     levelinfo[9][1]=0;
     levelinfo[9][2]=24;
     levelinfo[9][3]=24;
     levelinfo[9][4]=23;
     levelinfo[10][0]=0;
     levelinfo[10][1]=24;
     levelinfo[10][2]=40;
     levelinfo[10][3]=8;
     levelinfo[10][4]=23;
     levelinfo[11][0]=0;
     levelinfo[11][1]=0;
     levelinfo[11][2]=16;
     levelinfo[11][3]=16;
     levelinfo[11][4]=12;
     levelinfo[12][0]=16;
     levelinfo[12][1]=0;
     levelinfo[12][2]=16;
     levelinfo[12][3]=16;
     levelinfo[12][4]=12;
     levelinfo[13][0]=32;
     levelinfo[13][1]=0;
     levelinfo[13][2]=8;
     levelinfo[13][3]=32;
     levelinfo[13][4]=12;
     levelinfo[14][0]=0;
     levelinfo[14][1]=16;
     levelinfo[14][2]=16;
     levelinfo[14][3]=16;
     levelinfo[14][4]=12;
     levelinfo[15][0]=16;
     levelinfo[15][1]=16;
     levelinfo[15][2]=16;
     levelinfo[15][3]=16;
     levelinfo[15][4]=12;
     levelinfo[16][0]=0;
     levelinfo[16][1]=0;
     levelinfo[16][2]=16;
     levelinfo[16][3]=16;
     levelinfo[16][4]=24;
     levelinfo[17][0]=16;
     levelinfo[17][1]=0;
     levelinfo[17][2]=24;
     levelinfo[17][3]=8;
     levelinfo[17][4]=24;
     levelinfo[18][0]=16;
     levelinfo[18][1]=8;
     levelinfo[18][2]=16;
     levelinfo[18][3]=16;
     levelinfo[18][4]=24;
     levelinfo[19][0]=32;
     levelinfo[19][1]=8;
     levelinfo[19][2]=8;
     levelinfo[19][3]=16;
     levelinfo[19][4]=24;
     levelinfo[20][0]=32;
     levelinfo[20][1]=24;
     levelinfo[20][2]=8;
     levelinfo[20][3]=8;
     levelinfo[20][4]=24;
     levelinfo[21][0]=8;
     levelinfo[21][1]=16;
     levelinfo[21][2]=24;
     levelinfo[21][3]=16;
     levelinfo[21][4]=24;
     levelinfo[22][0]=0;
     levelinfo[22][1]=16;
     levelinfo[22][2]=8;
     levelinfo[22][3]=16;
     levelinfo[22][4]=24;
     levelinfo[23][0]=0;
     levelinfo[23][1]=0;
     levelinfo[23][2]=16;
     levelinfo[23][3]=16;
     levelinfo[23][4]=15;
     levelinfo[24][0]=16;
     levelinfo[24][1]=0;
     levelinfo[24][2]=16;
     levelinfo[24][3]=16;
     levelinfo[24][4]=15;
     levelinfo[25][0]=32;
     levelinfo[25][1]=0;
     levelinfo[25][2]=8;
     levelinfo[25][3]=16;
     levelinfo[25][4]=15;
     levelinfo[26][0]=0;
     levelinfo[26][1]=16;
     levelinfo[26][2]=8;
     levelinfo[26][3]=8;
     levelinfo[26][4]=15;
     levelinfo[27][0]=0;
     levelinfo[27][1]=16;
     levelinfo[27][2]=16;
     levelinfo[27][3]=16;
     levelinfo[27][4]=15;
     levelinfo[28][0]=16;
     levelinfo[28][1]=16;
     levelinfo[28][2]=24;
     levelinfo[28][3]=8;
     levelinfo[28][4]=15;
     levelinfo[29][0]=16;
     levelinfo[29][1]=24;
     levelinfo[29][2]=24;
     levelinfo[29][3]=8;
     levelinfo[29][4]=15;

     iconmatrix=new int[9];

//random
     random=new Random();

//scoreboard
  highscoreplayers=new String[6];
  highscorepoints=new int[6];

//playername
  playerNamechars=new char[7];
//highscorenliste
  InitScores();


//tunes
  tunes=new String[6];
  // Tune strings are passed unchanged to the player's setTune.
  tunes[0]="024a3a400400b11e5da56051a82f04976958146a0bc1255a52049a82f02ed2f"+
           "02e84956948126a0bc1255a52049a82f04956a0bc1251a82f04976978174176958"+
           "146a0bc125da56051a82f04956948126a0bc0bb4bc0ba1256252049a82f04926a0"+
           "e40db4bc1255a82f0494420e35252070800";
  tunes[1]="024a3a400400771e55a5a25da61056259a622838d491892693210810a20e3524"+
           "6249a4e2838d4918926938956968178984188956918956968976984158966978a0"+
           "d34e45245a4884a24da56259061a4e2838d31049100000";
  tunes[2]="024a3a400400131ea230498a168118208b0000";
  tunes[3]="024a3a4004002932a22c49861c61741b61661a615619618614613617616612620"+
           "e1000";
  tunes[4]="024a3a40040027128354498a28ad12628a2b4314593a1aa18a15a1ca15a000";
  tunes[5]="024a3a400400152056882d4493a1ca16a288d000";

  // Runs DoAll on the timer thread every 50 ms, with no initial delay. paint runs on the UI
  // thread, and serviceRepaints at the end of each tick waits for it.
  animTimer = new Timer();
  animTimer.schedule(new AnimationTask(this),0, animperiod);
   }

//tasten
  protected void keyPressed(int keyCode) {
    game_keypressed = getGameAction(keyCode);
    keypressed=keyCode;
  }
  /**
   * Any release clears both fields, even while another key is still held, so only the most
   * recently pressed key ever counts as held.
   */
  protected void keyReleased(int keyCode) {
    game_keypressed=0;
    keypressed=0;
  }

//TIMER
static class AnimationTask extends TimerTask{

  private final gamecanvas owner;

  public AnimationTask( gamecanvas owner) {
    this.owner = owner;
  }  
    /**
     * Every exception from DoAll is caught, because an exception escaping a TimerTask ends the
     * Timer's thread and would stop the game loop.
     */
    public void run() {
      try {
        owner.DoAll();        
      } catch (Exception e) {
          System.out.println("ERROR=" + e);
          e.printStackTrace();
      }
    }
  }

  /**
   * Advances the game by one tick and then paints. Play (mode 20) paints and returns from inside
   * its fight switch, so it never falls through into mode 30; every other mode breaks out to the
   * repaint at the end.
   */
  public void DoAll() {

    switch(mode) {

      // First tick: starts the intro fade from near white.
      case 0:  
            mode=70;
            waiter=1;
            textmode=71;
            red=250;
            green=250;
            blue=250;
          break;

      // Title loop: the player and jeff switch images every 6 ticks, and titelpos scrolls
      // everything 4 pixels per tick through four 256-pixel pages.
      case 10:
          if (jeffanimdelay>0) {
            jeffanimdelay--;
          } else {
            jeffanimdelay=5;
            setSpriteAnim(jeff,5);
            if (getSpriteManipulation(jeff)==DirectGraphics.FLIP_HORIZONTAL) {
              setSpriteManipulation(jeff,0);
            } else {
              setSpriteManipulation(jeff,DirectGraphics.FLIP_HORIZONTAL);
            }
            if (getSpriteAnim(player)==12) {
              setSpriteAnim(player,13);
            } else {
              setSpriteAnim(player,12);
            }
          }
          // The scroll pauses for 60 ticks at 128, 384, 640 and 896. At 128 the logo sits at x
          // 163-128=35; at 384 the player is at 438-384=54 and the first text page is at
          // 384-384=0.
          if (titelwaiter>0) {
            titelwaiter--;
          } else {
            if (titelpos<1024) {
              titelpos=titelpos+4;
              setSpritePos(logo,getSpriteXpos(logo)-4,getSpriteYpos(logo));
              setSpritePos(player,getSpriteXpos(player)-4,getSpriteYpos(player));
              setSpritePos(jeff,getSpriteXpos(jeff)-4,getSpriteYpos(jeff));
              if ((titelpos==128) || (titelpos==384) || (titelpos==640) || (titelpos==896)) {
                titelwaiter=60;
              }
            } else {
              // At 1024 everything goes back to its starting x and the cycle repeats.
              titelpos=0;
              setSpritePos(logo,163,35);
              setSpritePos(player,438,60);
              setSpritePos(jeff,694,60);
            }
          }
          // Left soft key starts a new game. Mode 15 waits for the fader to close, and lastlevelnr
          // -1 forces GetLevelInfo to reload the level files, so tiles changed in the last game
          // are restored.
          if (keypressed==KEY_SOFTKEY1) {
            mode=15;
            textmode=0;
            faderdir=1;
            faderypos=0;
			level=0;
            lastlevelnr=-1;
			lives=3;
			score=0;
            points=0;
			playerpower=100;
          }
          // Right soft key opens the options menu, hiding the title sprites it draws over.
          if (keypressed==KEY_SOFTKEY2) {
            mode=800;
            textmode=800;
            hideSprite(jeff);
            hideSprite(logo);
            hideSprite(player);
          }
        break;

      // Waits until paint has closed the fader (faderypos runs 0, 4, ..., 68 over 17 frames)
      // before rebuilding the level, so the rebuild happens behind the bars.
      case 15:
			if (faderypos==68) {
			//fader ist guuuuuuaaaaad
			//alles verstecken
			  hideSprite(logo);
			  hideSprite(player);
			  hideSprite(jeff);
			//level-details	
              GetLevelInfo(level);
	          DrawIcons(levelxpos,levelypos);

	          setSpritePos(player,playerXpos/1000,playerYpos/1000);
	          playerflashcounter=0;
              jeffpower=100;
	          setSpriteAnim(player,9);
			  showSprite(player);
			  setSpritePos(uhr,50,2);
			  showSprite(uhr);
			  leveltime=99;
			  hurryup=0;
			  leveltimewaiter=10;
			  mode=16;
			  textmode=16;
			  faderdir=2;
			  waiter=50;
			  levelok=0;
			  egginbag=0;
			  fightmode=0;
			  hitjumps=0;
			  
			  // Clears any clouds left over from a fight in the previous level.
			  for (i=0;i<9;i++) {
                hideSprite(wolke+i);
              }
			}

        break;
      // Shows GET READY for 50 ticks, then play begins.
      case 16:
		    if (waiter>0) {
			  waiter--;
			} else {
			  textmode=20;
	          mode=20;
			}
        break;
      // Play tick. The order matters: hearts, jeff's release, level timer, movement input,
      // pickups, egg drop, bolts, egg carry, flashing, knock-away flight, end-of-level hop, score
      // transfer, jeff's AI, collision, and finally the fight switch, which paints and returns.
      case 20:

          // All three hearts are shown, then trimmed by lives; 3 or more shows all of them.
          showSprite(herzen+0);
          showSprite(herzen+1);
          showSprite(herzen+2);
		  if (lives==2) {
            hideSprite(herzen+2);
		  }
		  if (lives==1) {
            hideSprite(herzen+1);
            hideSprite(herzen+2);
		  }
		  if (lives==0) {
            hideSprite(herzen+0);
            hideSprite(herzen+1);
            hideSprite(herzen+2);
		  }

	      // jeff stays hidden at the door until its release time runs out.
	      if (jeffreleasetime>0) {
            hideSprite(jeff);
            jeffreleasetime--;
		  } else {
            showSprite(jeff);
		  }
		  
	      // leveltime drops once per 25 ticks (the first time after 10) and holds while a time
	      // bonus runs. Below 20, hurryup adds 1000 to both speeds, e.g. the player goes from 2000
	      // to 3000.
	      if (leveltimewaiter>0) {
		    leveltimewaiter--;
		  } else {
		    leveltimewaiter=25;
			if (leveltime>0) {
          	  if (timeup!=1) {
		        leveltime--;
              }			
              if ((leveltime<20) && (timeup!=1)) {
			    hurryup=1000;
			  } else {
				hurryup=0;  
			  }
              // The hurry-up jingle plays on the one step where leveltime reaches 20.
              if ((leveltime==20) && (soundopt=="YES")) {
				StartTune(4);
			  }	
			} else {
              //zeit ist abgelaufen-killt spieler
	          if (hitjumps==0) {
		        //spieler faellt state 3
 		        hitjumps=1;
                hitjumpspeed=-3000;
		        hitsprite=player;
				// Fling direction: a player right of the screen middle flies left and one left of
				// it flies right, e.g. screen x 90 > 64 gives -1500.
				if ( (((playerXpos/1000)-(levelxpos*16))) >(screenX/2)) {
				  hitxspeed=-1500;  
				} else {
				  hitxspeed=1500;
				}
		        hitspriteanim=9;
			    hitrotate=0;
			    hitrotatedelay=2;
				// The flight moves its own fixed-point copy of the sprite position, so playerXpos
				// stays at the hit point, where the player reappears.
				hitxpos=getSpriteXpos(hitsprite)*1000;
				hitypos=getSpriteYpos(hitsprite)*1000;
			    fightmode=2;
			    // leveltime goes back to 99 for the retry, and power drops to 0 so mode 2 of the
			    // fight switch counts a lost life.
			    leveltime=99;
				playerpower=0;
			    hurryup=0;
			  	if (soundopt=="YES") {
				  StartTune(3);
		   	    }
		      }
			}
	      }
          // Speeds are rebuilt from base values on every tick, so hurryup takes effect or lapses
          // at once.
          jeffmovespeed=1000+hurryup;
          playermovespeed=2000+hurryup;
          // Moves are blocked when the probe point lies in a mask 81 cell; vertical moves are also
          // blocked by door cells (83). Probes look ahead from the sprite's top-left: UP tests
          // (x+10,y+10), DOWN (x+10,y+24). No move happens during a fight, and no vertical move
          // during the end-of-level hop.
          if (game_keypressed==UP) {
            if ((GetIcon(playerXpos/1000+10,playerYpos/1000+10)!=81) && (GetIcon(playerXpos/1000+10,playerYpos/1000+10)!=83) && (fightmode!=1)) {
              if (playerjumps==0) {
                MovePlayer(2);
				// The carried egg follows the player with an offset that depends on direction.
				if (egginbag>0) {
				  setSpritePos(ei,playerXpos/1000+5,playerYpos/1000+8);
			    }
              }
            }
          }
          if (game_keypressed==DOWN) {
            if ((GetIcon(playerXpos/1000+10,playerYpos/1000+24)!=81) && (GetIcon(playerXpos/1000+10,playerYpos/1000+24)!=83) && (fightmode!=1)) {
              if (playerjumps==0) {
                MovePlayer(8);
				if (egginbag>0) {
				  setSpritePos(ei,playerXpos/1000+5,playerYpos/1000+8);
			    }
              }
            }
          }
          if (game_keypressed==RIGHT) {
            if ((GetIcon(playerXpos/1000+18,playerYpos/1000+20)!=81) && (fightmode!=1)) {
              MovePlayer(6);
				if (egginbag>0) {
				  setSpritePos(ei,playerXpos/1000,playerYpos/1000+5);
			    }
            }
          }
          if (game_keypressed==LEFT) {
            if ((GetIcon(playerXpos/1000,playerYpos/1000+20)!=81) && (fightmode!=1)) {
              MovePlayer(4);
				if (egginbag>0) {
				  setSpritePos(ei,playerXpos/1000+10,playerYpos/1000+5);
			    }
            }
          }
//ballsammeln
          if ((GetIcon(playerXpos/1000+10,playerYpos/1000+15)==86) && (playerjumps==0)){
            // Mask 86 under the player's centre: the cell becomes tile 1 with mask 80, so it is
            // taken once, and the time bonus starts; paint then adds to leveltime while its pop-up
            // runs.
            SetIcon(playerXpos/1000+10,playerYpos/1000+15,(byte)1,(byte)80);
            DrawIcons(levelxpos,levelypos);
            timeup=1;
            pointsxpos=playerXpos-(levelxpos*16000);
            pointsypos=playerYpos-(levelypos*16000);
            // The pop-up runs for 100 frames, and its text shows for the first 50.
            timeup_pointscounter=100;
            if (soundopt=="YES") {
              StartTune(2);
            }
          }
//ballsammeln2
          if ((GetIcon(playerXpos/1000+10,playerYpos/1000+15)==87) && (playerjumps==0)){
            // Masks 87 and 88 both start the power refill that paint performs; they differ only in
            // the tile left behind (1 or 2).
            SetIcon(playerXpos/1000+10,playerYpos/1000+15,(byte)1,(byte)80);
            DrawIcons(levelxpos,levelypos);
            powerup=1;
            pointsxpos=playerXpos-(levelxpos*16000);
            pointsypos=playerYpos-(levelypos*16000);
            powerup_pointscounter=100;
            if (soundopt=="YES") {
              StartTune(2);
            }
          }
          if ((GetIcon(playerXpos/1000+10,playerYpos/1000+15)==88) && (playerjumps==0)){
            SetIcon(playerXpos/1000+10,playerYpos/1000+15,(byte)2,(byte)80);
            DrawIcons(levelxpos,levelypos);
            powerup=1;
            pointsxpos=playerXpos-(levelxpos*16000);
            pointsypos=playerYpos-(levelypos*16000);
            powerup_pointscounter=100;
            if (soundopt=="YES") {
              StartTune(2);
            }
          }
//eierlegen
          if (game_keypressed==FIRE) {
            // FIRE drops the carried egg only on an egg spot (mask 84) and outside a fight. The
            // spot becomes tile 26+eggcolor with mask 80, so it cannot take a second egg.
            if ((egginbag>0) && (fightmode==0) && (GetIcon(playerXpos/1000+10,playerYpos/1000+15)==84)) {
              if (egginbag>0) {
                //egg wird gesetzt
                int eggicon=26+eggcolor;
                SetIcon(playerXpos/1000+10,playerYpos/1000+15,(byte)eggicon,(byte)80);
                // DrawIcons zeroes pointscounter, so it must run before pointscounter is set
                // below, or the +100 pop-up would not show.
                DrawIcons(levelxpos,levelypos);
                //ziehe das ei aus dem inventory
                egginbag=0;
                hideSprite(ei);
                //pruefe level auf tuer offen
                eggcounter--;
                //punkte fuer das abgelegte ei
                points=100;
  				pointsxpos=playerXpos-(levelxpos*16000);
	            pointsypos=playerYpos-(levelypos*16000);
	            pointscounter=80;
			    if (soundopt=="YES") {
                  StartTune(2);
                } 
                // Another egg appears at the box in the next colour: colour 2 wraps to 0, and the
                // box image is 16+2*colour.
                if (eggcounter>0) {
                  //neues ei wird ausgelegt
                  setSpritePos(ei,eggboxXpos/1000,eggboxYpos/1000);
                  if (eggcolor==2) {
                    eggcolor=0;
                  } else {
                    eggcolor++;
                  }  
				  setSpriteAnim(ei,16+(eggcolor*2));
				  egginbox=1;
                } else {
                  //level ist zu ende
                  playerjumps=1;
                  // Last spot filled: the hop starts at speed -4500 and leveltime*10 is banked as
                  // a bonus, e.g. 57 left gives 570. level is raised here, before the hop ends.
                  jumpspeed=-4500;
				  level++;
                  levelok=1;
                  levelendpoints=leveltime*10;
                }
              }  
            }
          }
//prufe auf fight-mode und schuss
          if ((game_keypressed==FIRE) && (fightmode==1) && (blitzcounter==0) && (hitjumps==0)) {
              // Each shot costs jeff 10 power, so ten shots empty it from 100. blitzcounter 6
              // blocks the next shot until the bolts have finished flying.
              if (jeffpower>0) {
                jeffpower=jeffpower-10;
              }
			  if (soundopt=="YES") {
			    StartTune(5);
			  }
              blitzcounter=6;
              for (i=0;i<4;i++) {
                setSpritePos(blitz+i,playerXpos/1000+5,playerYpos/1000+5);
                showSprite(blitz+i);
              }
              // At 0 power jeff is flung like the player on a loss, and fightmode 2 ends the fight
              // once it lands.
              if (jeffpower==0) {
                //jeff springt weg
                hitjumps=1;
                hitjumpspeed=-3000;
                hitsprite=jeff;
                if ( (((jeffXpos/1000)-(levelxpos*16)))>(screenX/2)) {
                  hitxspeed=-1500;  
                } else {
                  hitxspeed=1500;
                }
                hitspriteanim=5;
			    hitrotate=0;
			    hitrotatedelay=2;
                hitxpos=getSpriteXpos(hitsprite)*1000;
                hitypos=getSpriteYpos(hitsprite)*1000;
                fightmode=2;
                if (soundopt=="YES") {
                  StartTune(3);
		        }
              }
          } else {
            // Bolts move 5 pixels a tick diagonally outwards for 6 ticks and are then hidden. This
            // branch also runs when FIRE is held during the cooldown.
            if (blitzcounter>0) {
              blitzcounter--;
              setSpritePos(blitz+0,getSpriteXpos(blitz+0)-5,getSpriteYpos(blitz+0)-5);
              setSpritePos(blitz+1,getSpriteXpos(blitz+1)+5,getSpriteYpos(blitz+1)-5);
              setSpritePos(blitz+2,getSpriteXpos(blitz+2)+5,getSpriteYpos(blitz+2)+5);
              setSpritePos(blitz+3,getSpriteXpos(blitz+3)-5,getSpriteYpos(blitz+3)+5);
            } else {
              for (i=0;i<4;i++) {
                hideSprite(blitz+i);
              }
            }
          }
//ei wird eingesammelt
          if (egginbox==1) {
            // Pickup stores the box image index in egginbag and switches the sprite to the next
            // image, e.g. 18 becomes 19.
            if ((egginbag==0) && (checkkollision(player,ei,15,15)==1)) {
//ei wird eingesammelt
                egginbag=getSpriteAnim(ei);
                setSpriteAnim(ei,egginbag+1);
                egginbox=0;
                //ei nicht mehr in box
            }
          }
          // While no egg is carried the one at the box stays visible; a carried egg shows only
          // when the player is not facing down or standing.
          if ((egginbag==0) && (eggcounter>0)) {
            //ei in box bleibt
            showSprite(ei);
          }
          if ((egginbag>0) && (playerdir!=8)) {
            //ei zeigen
            showSprite(ei);
          }
          if ((egginbag>0) && (playerdir==8)) {
            //ei verstecken
            hideSprite(ei);
          }
          
          // While the player is flying away, the egg is hidden.
          if (hitsprite==player){
			hideSprite(ei);
		  }
          
		  // With no key held the walk animation stops: after moving up the player shows image 8;
		  // otherwise image 9 with playerdir 8, which also hides the egg.
		  if ((game_keypressed==0) && (keypressed==0) && (hitsprite!=player)) {
		    //spieler stoppen
            switch(playerdir) {
 	          case 2: setSpriteAnim(player,8);
				  break;
 	          case 4: setSpriteAnim(player,9); playerdir=8;
				  if (egginbag>0) {
				    hideSprite(ei);
				  }
				  break;
 	          case 6: setSpriteAnim(player,9); playerdir=8;
				  if (egginbag>0) {
				    hideSprite(ei);
				  }
				  break;
 	          case 8: setSpriteAnim(player,9); playerdir=8;
				  if (egginbag>0) {
				    hideSprite(ei);
				  }
				  break;
			}
	      }
          // While playerflashcounter runs the sprite toggles between shown and hidden every tick,
          // and collision with jeff is ignored until it reaches 0.
          if (playerflashcounter>0) {
            playerflashcounter--;
            if (getHide(player)==1) {
              hideSprite(player);
			  if (egginbag>0) {
				hideSprite(ei);
			  }
			} else {
              showSprite(player);
			  if (egginbag>0 && (playerdir!=8)) {
			    showSprite(ei);
			  }
			}
          }else{
            showSprite(player);
          }

		  // During the player's own flight, the flight code owns the sprite position.
		  if (hitsprite!=player) {
                  setSpritePos(player,playerXpos/1000,playerYpos/1000);
		  }
		  
		  //getroffener sprite fliegt weg
		  if (hitjumps==1) {
		    // Vertical speed rises by 150 per tick from -3000 and stops at 2850, which takes 39
		    // ticks. x moves 1.5 pixels per tick, and the sprite turns a quarter every third tick
		    // through the rotation value 90*hitrotate.
		    if (hitjumpspeed<2850) {
			  hitjumpspeed=hitjumpspeed+150;
			  if (hitrotatedelay>0) {
			    hitrotatedelay--;
			  } else {
			    hitrotatedelay=2;
                if (hitrotate==3) {
				  hitrotate=0;	
				} else {
				  hitrotate++;
				}
			  }
		      hitxpos=hitxpos+hitxspeed;
		      hitypos=hitypos+hitjumpspeed;
			  setSpritePos(hitsprite,hitxpos/1000,hitypos/1000);
			  setSpriteAnim(hitsprite,hitspriteanim);
			  setSpriteManipulation(hitsprite,90*hitrotate);
			} else {
			  // On landing the player gets 300-5*level flashing ticks, and jeff returns hidden to
			  // its door for 200-6*level ticks (level 10: 250 and 140). Both clamp at 0, and the
			  // rotation is cleared.
			  hitjumps=0;
			  if (hitsprite==player) {
                playerflashcounter=300-(level*5);
			    if (playerflashcounter<0) {
				  playerflashcounter=0;
				}
			  }
			  if (hitsprite==jeff) {
                jeffXpos=doorXpos;
				jeffYpos=doorYpos;
		        jeffreleasetime=200-(level*6);
				if (jeffreleasetime<0) {
				  jeffreleasetime=0;
				}
				movemode=0;
			    movecounter=0;
			  }
			  setSpriteAnim(hitsprite,hitspriteanim);
			  setSpriteManipulation(hitsprite,0);
			  hitsprite=0;
			}
		  }
//spielerspringt ans ende des levels 
          if (playerjumps==1) {
            // The hop speed climbs by 250 per tick from -4500 to 4250, so the applied steps run
            // from -4250 to 4250. Over those 35 ticks they sum to 0 and the player lands at the
            // starting y.
            if (jumpspeed<4250) {
              jumpspeed=jumpspeed+250;
              playerYpos=playerYpos+jumpspeed;
			  setSpriteManipulation(player,0);
			  setSpriteAnim(player,23);
            } else {
              //level fertig
              playerjumps=0;
			  setSpriteAnim(player,9);
              // Only a finished level moves on. level was already raised at the last drop, so 30
              // means levels 0 to 29 are all done.
              if (levelok==1) {
                if (level==30) {
		          //end of game
		          if (levelendpoints>0) {
			        score=score+levelendpoints;
			        levelendpoints=0;
		          }
                  fightmode=0;
				  mode=30;
            	  textmode=40;
            	  faderypos=0;
            	  faderdir=1;
			  	  if (musicopt=="YES") {
			        StartTune(0);
			      }
               } else {
                 //naechstes level starten
             	 mode=15;
            	 textmode=0;
            	 faderypos=0;
            	 faderdir=1;
                 fightmode=0;
               }
              }
            }
          }
//punkte einsammeln
	      if (points>0) {
		    // Pending points drain into score 5 per tick, e.g. 100 takes 20 ticks.
		    score=score+5;
			points=points-5;
          }
	      if (levelendpoints>0) {
		    score=score+5;
			levelendpoints=levelendpoints-5;
          }
//KI
          if ((hitsprite!=player) && (jeffreleasetime==0) && (fightmode==0)) {
            // jeff moves in one-tile steps. A direction runs until movecounter reaches 16,
            // counting 1 per tick at speed 1000, or 2 per tick at 2000 under hurry-up, so each
            // step covers 16 pixels (16 by 1 or 8 by 2).
            if (movemode>0) {
              if (movecounter<16) {
                if (hurryup==0) {
                  movecounter++;
                } else {
                  movecounter=movecounter+2;
                }
              } else {
                movemode=0;
                movecounter=0;
              }
            }
            switch(movemode) {

              // Walls (81) in the 3 by 3 matrix around jeff's centre veto directions. The first
              // four tests only fill movemode while it is still 0 (right, left, down, up); the
              // band and overlap tests after them overwrite it, so the last rule that matches
              // wins.
              case 0: lastmove=movemode;
                GetIconMatrix((jeffXpos/1000)+8,(jeffYpos/1000)+8);
                //links rechts
                if ((jeffXpos<playerXpos) && (movemode==0) && (iconmatrix[5]!=81)) {
                  movemode=4;
                  movecounter=0;
                }
                if ((jeffXpos>playerXpos) && (movemode==0) && (iconmatrix[3]!=81)) {
                  movemode=3;
                  movecounter=0;
                }
                //hoch runter
                if ((jeffYpos<playerYpos) && (movemode==0) && (iconmatrix[7]!=81)) {
                  movemode=2;
                  movecounter=0;
                }
                if ((jeffYpos>playerYpos) && (movemode==0) && (iconmatrix[1]!=81)) {
                  movemode=1;
                  movecounter=0;
                }
                //auf hoehe des spielers
                if (((jeffYpos+4000)>playerYpos) && ((jeffYpos+8000)<(playerYpos+16000))) {
                  if ((jeffXpos<playerXpos) && (iconmatrix[5]!=81)) {
                    movemode=4;
                    movecounter=0;
                  }
                  if ((jeffXpos>playerXpos) && (iconmatrix[3]!=81)) {
                    movemode=3;
                    movecounter=0;
                  }
                }
                //in der spalte des spielers
                if (((jeffXpos+4000)>playerXpos) && ((jeffXpos+8000)<(playerXpos+16000))) {
                  if ((jeffYpos<playerYpos) && (iconmatrix[7]!=81)) {
                    movemode=2;
                    movecounter=0;
                  }
                  if ((jeffYpos>playerYpos) && (iconmatrix[1]!=81)) {
                    movemode=1;
                    movecounter=0;
                  }
                }                
                // If jeff's 16-pixel span on x covers either edge of the player, it goes vertical;
                // the next block does the same on y and goes horizontal, overriding this one.
                if   (((jeffXpos<playerXpos) && ((jeffXpos+16000)>playerXpos)) ||
                      ((jeffXpos<(playerXpos+16000)) && ((jeffXpos+16000)>(playerXpos+16000)))) {
                  if ((jeffYpos<playerYpos) && (iconmatrix[7]!=81)) {
                    movemode=2;
                    movecounter=0;
                  }
                  if ((jeffYpos>playerYpos) && (iconmatrix[1]!=81)) {
                    movemode=1;
                    movecounter=0;
                  }
                }
                if   (((jeffYpos<playerYpos) && ((jeffYpos+16000)>playerYpos)) ||
                      ((jeffYpos<(playerYpos+16000)) && ((jeffYpos+16000)>(playerYpos+16000)))) {
                  if ((jeffXpos<playerXpos) && (iconmatrix[5]!=81)) {
                    movemode=4;
                    movecounter=0;
                  }
                  if ((jeffXpos>playerXpos) && (iconmatrix[3]!=81)) {
                    movemode=3;
                    movecounter=0;
                  }
                }
                break;

              // Vertical steps flip the image every 6 ticks to fake walking; horizontal steps
              // alternate images 3 and 4, flipped when moving right.
              case 1:
                      jeffYpos=jeffYpos-jeffmovespeed;
                      if (jeffanimdelay>0) {
                        jeffanimdelay--;
                      } else {
                        jeffanimdelay=5;
                        setSpriteAnim(jeff,6);
                        if (getSpriteManipulation(jeff)==DirectGraphics.FLIP_HORIZONTAL) {
                          setSpriteManipulation(jeff,0);
                        } else {
                          setSpriteManipulation(jeff,DirectGraphics.FLIP_HORIZONTAL);
                        }
                      }
                      break;

              case 2:
                      jeffYpos=jeffYpos+jeffmovespeed;
                      if (jeffanimdelay>0) {
                        jeffanimdelay--;
                      } else {
                        jeffanimdelay=5;
                        setSpriteAnim(jeff,5);
                        if (getSpriteManipulation(jeff)==DirectGraphics.FLIP_HORIZONTAL) {
                          setSpriteManipulation(jeff,0);
                        } else {
                          setSpriteManipulation(jeff,DirectGraphics.FLIP_HORIZONTAL);
                        }
                      }
                      break;

              case 3: 
                      jeffXpos=jeffXpos-jeffmovespeed;
                      if (jeffanimdelay>0) {
                        jeffanimdelay--;
                      } else {
                        jeffanimdelay=5;
                        setSpriteManipulation(jeff,0);
                        if (getSpriteAnim(jeff)==3) {
                          setSpriteAnim(jeff,4);
                        } else {
                          setSpriteAnim(jeff,3);
                        }
                      }
                      break;
                      
              case 4:
                      jeffXpos=jeffXpos+jeffmovespeed;
                      if (jeffanimdelay>0) {
                        jeffanimdelay--;
                      } else {
                        jeffanimdelay=5;
                        setSpriteManipulation(jeff,DirectGraphics.FLIP_HORIZONTAL);
                        if (getSpriteAnim(jeff)==3) {
                          setSpriteAnim(jeff,4);
                        } else {
                          setSpriteAnim(jeff,3);
                        }
                      }
                      break;
            }
          }
		  // During jeff's own flight, the flight code owns its sprite position.
		  if (hitsprite!=jeff) {
            setSpritePos(jeff,jeffXpos/1000,jeffYpos/1000);
		  }
		  // Contact starts a fight only if nobody is flashing, hopping or flying, jeff is not held
		  // at the door and the level is not finishing. All nine clouds start at the player's
		  // position.
		  if ((checkkollision(player,jeff,15,15)==1) && (fightmode==0) && (playerflashcounter==0) && (playerjumps==0) && (hitjumps==0) && (jeffreleasetime==0) && (levelok!=1)) {
			fightmode=1;
			wolkencounter=11;
			for (i=0;i<9;i++) {
			  setSpritePos(wolke+i,playerXpos/1000+5,playerYpos/1000+5);
			  setSpriteAnim(wolke+i,25);
			  showSprite(wolke+i);
			}
		  }
		  //fight-modus
		  switch(fightmode){
            // The cloud bursts out: the four edge clouds move 1 pixel a tick for 11 ticks, the
            // corner clouds move diagonally for the first 7, and wolke+8 stays in the middle.
            case 1:	    
						if (wolkencounter>0) {
                          wolkencounter--;
                          setSpritePos(wolke+1,getSpriteXpos(wolke+1),getSpriteYpos(wolke+1)-1);
                          setSpritePos(wolke+3,getSpriteXpos(wolke+3)+1,getSpriteYpos(wolke+3));
                          setSpritePos(wolke+5,getSpriteXpos(wolke+5),getSpriteYpos(wolke+5)+1);
                          setSpritePos(wolke+7,getSpriteXpos(wolke+7)-1,getSpriteYpos(wolke+7));
                          if (wolkencounter>3) {
                            setSpritePos(wolke+0,getSpriteXpos(wolke+0)-1,getSpriteYpos(wolke+0)-1);
                            setSpritePos(wolke+2,getSpriteXpos(wolke+2)+1,getSpriteYpos(wolke+2)-1);
                            setSpritePos(wolke+4,getSpriteXpos(wolke+4)+1,getSpriteYpos(wolke+4)+1);
                            setSpritePos(wolke+6,getSpriteXpos(wolke+6)-1,getSpriteYpos(wolke+6)+1);
                          }
						}
						// Each cloud shows image 25 or 26 at random, with about a 5% chance (rr 51
						// to 99 out of 0 to 999) of image 7. The >>>1 keeps the random value
						// non-negative before %.
						int rr=0;
						for (i=0;i<9;i++) {
						  setSpriteAnim(wolke+i,25+((random.nextInt()>>>1)%2));
						  rr=((random.nextInt()>>>1)%1000);
						  if ((rr>50) && (rr<100)) {
						    setSpriteAnim(wolke+i,7);
						  }
						}
						// The player loses 10 power when rr lies in 101 to 139+6*level: 39 in 1000
						// per tick on level 0, 99 on level 10.
						rr=((random.nextInt()>>>1)%1000);
						if ((playerpower>0) && (rr>100) && (rr<(140+(level*6)))) {
						  playerpower=playerpower-10;
						  if (playerpower<0) {
						    playerpower=0;
						  }
						  repaint();
            	          serviceRepaints();
 						} else {
						  // At 0 power the player is flung as on a timeout.
						  if ((playerpower==0) && (hitjumps==0)) {
							//spieler faellt state 3
 							hitjumps=1;
                            hitjumpspeed=-3000;
							hitsprite=player;
							if ( (((playerXpos/1000)-(levelxpos*16))) >(screenX/2)) {
                 		      hitxspeed=-1500;  
                 			} else {
                 		      hitxspeed=1500;
                 		    }
		        			hitspriteanim=9;
			    			hitrotate=0;
			    			hitrotatedelay=2;
							hitxpos=getSpriteXpos(hitsprite)*1000;
							hitypos=getSpriteYpos(hitsprite)*1000;
			    			fightmode=2;
			  				if (soundopt=="YES") {
				  				StartTune(3);
		   	    			}
		      			}
					  	repaint();
            	      	serviceRepaints();
						}
                        // Fight ticks paint here and return, skipping the rest of DoAll.
                        return;
            // Runs once a flight has landed (hitjumps 0). A beaten player closes the fader and
            // loses a life, and waiter 40 drives the get-ready sequence in paint; with one life
            // left it goes to mode 30 instead.
            case 2:
				        for (i=0;i<9;i++) {
						 hideSprite(wolke+i);
			          	}
						if ((playerpower==0) && (hitjumps==0)) {
			  			  faderdir=1;
			              if (lives>1) {
						    //noch leben uebrig
						    lives--;
							lostlive=1;
					        waiter=40;               
			  				playerpower=100;
							fightmode=0;
						  } else {
 	      			        fightmode=0;
                            waiter=40;
			  				mode=30;
			  				textmode=30;
			  			  	if (musicopt=="YES") {
			   			      StartTune(1);
			    	  		}
						   }
			  			}
						// A beaten jeff regains full power, and free play resumes.
						if ((jeffpower==0) && (hitjumps==0)) {
			  			  jeffpower=100;
 	      			      fightmode=0;
	          		   	}
			  			repaint();
            	      	serviceRepaints();
    		            return;
            default:
					    repaint();
            	        serviceRepaints();
            		    return;
		  }
      // End screen: keys count only once the fader has stopped. A score above the sixth entry goes
      // to name entry; otherwise it returns to the title setup. Clearing the key fields keeps the
      // same press from acting in the next mode.
      case 30:
          if ((keypressed!=0) && (fading==0)) {
			  if (highscorepoints[5]<score) {
				mode=803;
				textmode=803;
				keypressed=0;
				game_keypressed=0;
			  } else {
                textmode=0;
            	mode=72;
            	faderypos=68;
			    keypressed=0;
			    game_keypressed=0;
			    red=255;
			}  			
		}
        break;
      // Fades the whole background from 250 to 0 in steps of 25, over 10 ticks.
      case 70:
	            if (red>0) {
	              red=red-25;
				  green=green-25;
		  		  blue=blue-25;
                  tileimagebuffer.setColor(red,green,blue);
                  tileimagebuffer.fillRect(0,0, screenX, screenY);
				} else {
				  mode=71;
				  textmode=71;
				  setSpritePos(iecom,21,56);
                  showSprite(iecom);
				}
		  break;
      // Fades only the 85 by 16 area under the intro sprite back up, holds for 30 ticks and starts
      // tune 0 one tick before the end. The intro sprite is hidden before its image is dropped, so
      // drawSprites never draws a null image.
      case 71:
	            if (red<250) {
	              red=red+25;
				  green=green+25;
		  		  blue=blue+25;
                  tileimagebuffer.setColor(red,green,blue);
                  tileimagebuffer.fillRect(21,56, 85, 16);
				  waiter=30;
				} else {
				  if (waiter>0) {
				    waiter--;
					if (waiter==1) {
					  StartTune(0);	
					}
				  } else {
                    hideSprite(iecom);
					bobgfx[1]=null;
					showSprite(titel);
					if (keypressed!=0) {
                      mode=72;
					}
                  }  
		        }
		  break;
      // Title setup, also reached from the end screen and from name entry. It loads the first icon
      // set and level as a backdrop and places the title sprites to the right of the screen. The
      // title picture is hidden before its image is dropped.
      case 72:
	            mode=10;
				textmode=10;
            	faderypos=68;
            	faderdir=2;
				hideSprite(titel);
				bobgfx[27]=null;
				waiter=10;
           //GFX vorbereiten
          LoadIcons("icons1.png");
          LoadLevel("level1.NOK");
	      DrawIcons(0,0);
          setSpritePos(logo,163,35);
          showSprite(logo);
          setSpritePos(player,438,60);
          showSprite(player);
          setSpritePos(jeff,694,60);
          showSprite(jeff);
          hideSprite(uhr);
          hideSprite(herzen+0);
      	  hideSprite(herzen+1);
      	  hideSprite(herzen+2);
		  titelpos=0;
		  titelwaiter=0;
		  break;
      // Options menu. The cursor wraps within 1 to 6. DOWN and UP are not cleared, so a held key
      // moves the cursor every tick, while actions clear both key fields so that one press acts
      // once.
      case 800:
          if (game_keypressed==DOWN) {
            if (optioncur==6) {
              optioncur=1;
			} else {
			  optioncur++;
			}				
          }   
          if (game_keypressed==UP) {
            if (optioncur==1) {
              optioncur=6;
			} else {
			  optioncur--;
			}				
          }   
		  if ((keypressed==KEY_SOFTKEY1) || (game_keypressed==FIRE)) {
			//ptionen ausfuehren				
			if (optioncur==1) {
			  if (soundopt=="YES") {
		        soundopt="NO";
			  } else {
			    soundopt="YES";  
			  } 
			}
			// Turning music off pauses the current player; turning it on starts tune 0 again.
			if (optioncur==2) {
			  if (musicopt=="YES") {
		        musicopt="NO";
				soundplayer.pause();
			  } else {
			    musicopt="YES"; 	
			    StartTune(0);	
				soundplayer.resume();
			  } 
			}
			// Items 3 and 4 share mode 801 and differ only in the screen text.
			if (optioncur==3) {
			  textmode=801;
			  mode=801;
			  if (soundopt=="YES") {
              	//start sound
            	StartTune(4);  
			  }	
			}
			if (optioncur==4) {
			  textmode=802;
			  mode=801;
			  if (soundopt=="YES") {
              	//start sound
            	StartTune(4);  
			  }	
			}
			if (optioncur==5) {
			  textmode=0; 
		      mode=900;
			}
			if (optioncur==6) {
              showSprite(logo);
              showSprite(jeff);
              showSprite(player);
              textmode=10;
          	  mode=10;
			  keypressed=0;
			  game_keypressed=0;
			}
			game_keypressed=0;
			keypressed=0;
		  }	
      break;
      // Any key leaves an info screen and returns to the options.
      case 801:
    	if (keypressed!=0) {
          textmode=800;
          mode=800;
		  game_keypressed=0;
		  keypressed=0;
	    }
      break;
      // Name entry edits playerNamechars, rebuilt from playerName on each tick and written back at
      // the end, so playerName needs at least 7 characters; InitScores leaves it as seven dots.
      case 803:
	      playerNamechars[0]=playerName.charAt(0);
          playerNamechars[1]=playerName.charAt(1);
          playerNamechars[2]=playerName.charAt(2);
          playerNamechars[3]=playerName.charAt(3);
          playerNamechars[4]=playerName.charAt(4);
          playerNamechars[5]=playerName.charAt(5);
          playerNamechars[6]=playerName.charAt(6);

		  // Code of the character under the cursor, read before LEFT or RIGHT moves the cursor.
		  int buchstabe=playerNamechars[arrow_x];	

    	  if ((game_keypressed==LEFT) && (arrow_x!=0)) {
		    arrow_x--;
          }
    	  if ((game_keypressed==RIGHT) && (arrow_x!=6)) {
		    arrow_x++;
          }
    	  // Up/down cycle through 0-9 and A-Z. '9'(57) jumps to 64 so the ++ gives 'A'. 'Z'(90)
    	  // and the starting '.'(46) go to '0'(48). Up mirrors this: 'A' goes via 58 to '9', and
    	  // '0' goes to 'Z'.
    	  if ((game_keypressed==DOWN)) {
		    if (buchstabe==57) {
			  buchstabe=64;
            }
		    if ((buchstabe<90) && (buchstabe>=48)) {
		      buchstabe++;
		    } else {
		      buchstabe=48;  
		    }
	        playerNamechars[arrow_x]=(char)buchstabe;
          }
    	  if (game_keypressed==UP) {
		    if (buchstabe==65) {
			  buchstabe=58;
            }
		    if (buchstabe>48) {
		      buchstabe--;
		    } else {
		      buchstabe=90;  
		    }
	        playerNamechars[arrow_x]=(char)buchstabe;
          }
		  // InsertScore stores the entry and zeroes score; GetHighScore then reads the store back
		  // into the arrays.
		  if (keypressed==KEY_SOFTKEY1) {
		    //eintrag und zurueck ins hauptmenue
		    InsertScore();
		    hy=0;
        	GetHighScore();
            textmode=0;
            mode=72;
            faderypos=68;
			keypressed=0;
			game_keypressed=0;
			red=255;
		  }			  
		// Written back on every tick, so paint shows the edited name.
		playerName=""+playerNamechars[0]+playerNamechars[1]+playerNamechars[2]+playerNamechars[3]+playerNamechars[4]+playerNamechars[5]+playerNamechars[6];
      break;
      // Reached from the options menu.
      case 900:
		  midlet.exitRequested();
      break;
    }
        // serviceRepaints waits for paint, which keeps tick logic and paint's counters in step.
        repaint();
            	serviceRepaints();
  }
  
  /**
   * Composes a frame: background image, sprites, the text layer chosen by textmode, fader bars,
   * then one copy to the screen. Some countdowns and refills advance here, so paint is part of the
   * tick.
   */
  public void paint(Graphics g) {

      offscreenbuffer.drawImage(tileimage,0, 0, Graphics.TOP|Graphics.LEFT); //cls
      drawSprites(DGoffscreenbuffer);
     switch(textmode) {

      case 10:
          DrawText(offscreenbuffer,"START",2,115,0);
          DrawText(offscreenbuffer,"OPTIONS",75,115,0);
          // Text pages are drawn at x 384-titelpos and 640-titelpos, so each sits at x 0 during
          // its pause.
          if ((titelpos>256) && (titelpos<512)) {
            DrawText(offscreenbuffer,"     STARRING",384-titelpos,20,0);
            DrawText(offscreenbuffer," FRUNNY THE BUNNY",384-titelpos,40,0);
          }
          if ((titelpos>512) && (titelpos<768)) {
            DrawText(offscreenbuffer,"    COSTARRING",640-titelpos,20,0);
            DrawText(offscreenbuffer,"   JEFF THE KID",640-titelpos,40,0);
          }
          if ((titelpos>768) && (titelpos<1024)) {
            DrawText(offscreenbuffer,"    TOP PLAYERS",0,10,0);
            // Scores are right-aligned at x 110 with anchor 1.
            for (int hsx=0;hsx<6;hsx++) {
              DrawText(offscreenbuffer," 0"+(hsx+1)+" "+highscoreplayers[hsx],0,30+(hsx*10),0);
              DrawText(offscreenbuffer,""+highscorepoints[hsx],110,30+(hsx*10),1);
            }
          }
        break;
      case 16:
         DrawText(offscreenbuffer,"GET READY FRUNNY",64,40,3);
         DrawText(offscreenbuffer,"LEVEL "+(level+1),64,60,3);
        break;

      case 20:
         DrawText(offscreenbuffer,""+score,3,3,0);
         DrawText(offscreenbuffer,""+leveltime,62,3,0);
         // The three pop-ups share pointsypos, which rises 0.65 pixels per frame for each active
         // one. Text shows for the first 50 of 100 frames, or 30 of 80 for egg points.
         if ((powerup_pointscounter>0) && (powerup>0)) {
           powerup_pointscounter--;
		   pointsypos=pointsypos-650;
		   if (powerup_pointscounter>50) {
          	 DrawText(offscreenbuffer,"POW",pointsxpos/1000,pointsypos/1000,3);
		   }
         } else {
           powerup=0;  
         }
         if ((timeup_pointscounter>0) && (timeup>0)) {
           timeup_pointscounter--;
		   pointsypos=pointsypos-650;
		   if (timeup_pointscounter>50) {
          	 DrawText(offscreenbuffer,"TIME UP",pointsxpos/1000,pointsypos/1000,3);
		   }
         } else {
           timeup=0;  
         }
         if ((pointscounter>0) && (points>0)) {
           pointscounter--;
		   pointsypos=pointsypos-650;
		   if (pointscounter>50) {
          	 DrawText(offscreenbuffer,""+points,pointsxpos/1000,pointsypos/1000,0);
		   }
         }
         // Power bars are 50 pixels for 100 power and grow left from x 53 (jeff, red) and x 123
         // (player, green); power 60 draws from 24 to 53.
         if (fightmode==1) {
           offscreenbuffer.setColor(0,0,0);
		   offscreenbuffer.fillRect(3,14, 52, 4);
		   offscreenbuffer.fillRect(73,14, 52, 4);
           offscreenbuffer.setColor(0xff0000);
	       offscreenbuffer.drawLine(54-(jeffpower/2),15, 53, 15);
	       offscreenbuffer.drawLine(54-(jeffpower/2),16, 53, 16);
           offscreenbuffer.setColor(0x00ff00);
	       offscreenbuffer.drawLine(124-(playerpower/2),15, 123, 15);
	       offscreenbuffer.drawLine(124-(playerpower/2),16, 123, 16);
		 }
		 // Power-up refill: one point per frame, up to 100, while its pop-up runs.
		 if ((powerup==1) && (powerup_pointscounter>0)) {
		   if (playerpower<100) {
		     playerpower++;
		   }
           offscreenbuffer.setColor(0,0,0);
		   offscreenbuffer.fillRect(73,14, 52, 4);
           offscreenbuffer.setColor(0x00ff00);
	       offscreenbuffer.drawLine(124-(playerpower/2),15, 123, 15);
	       offscreenbuffer.drawLine(124-(playerpower/2),16, 123, 16);
		 }
		 // Time bonus: one unit of leveltime per frame, up to 99, while its pop-up runs.
		 if ((timeup==1) && (timeup_pointscounter>0) && (leveltime<99)) {
		   leveltime++;
		 }
		 // Lost life: waiter 40 first counts down to 20 while the fader closes (17 frames are
		 // needed). GET READY then shows for 20 frames, lostlive is cleared and the fader reopens.
		 if ((lostlive==1) && (waiter>20)) {
           waiter--;
         } else {
		   if (waiter>0) {
    			waiter--;
                DrawText(offscreenbuffer," GET READY FRUNNY",0,40,0);
                lostlive=0;
	            faderdir=2;
    			 }
         }
         // HURRY UP shows while leveltime is 16 to 19.
         if ((leveltime<20) && (leveltime>15)) {
           DrawText(offscreenbuffer,"HURRY UP",32,23,0);
         }
        break;

      // waiter delays the black screen so the fader can close first; the bars then reopen over it.
      case 30:
           if (waiter>0) {
	         waiter--;
           } else {
             faderdir=2;
			 offscreenbuffer.setColor(0,0,0);
             offscreenbuffer.fillRect(0,0,screenX,screenY);
             DrawText(offscreenbuffer,"G A M E  O V E R",64,40,3);
			 if (score>0) {
               DrawText(offscreenbuffer,"YOUR SCORE",64,60,3);
               DrawText(offscreenbuffer,""+score,64,70,3);
			 }
			 // Same test as mode 30 uses to choose name entry.
			 if (highscorepoints[5]<score) {
               DrawText(offscreenbuffer,"NEW TOP SCORE",64,80,3);
			 }
			 DrawText(offscreenbuffer,"HIT ANY KEY",64,100,3);
    	   }
        break;
      case 40:
           if (waiter>0) {
	         waiter--;
           } else {
             faderdir=2;
			 offscreenbuffer.setColor(0,0,0);
             offscreenbuffer.fillRect(0,0,screenX,screenY);
             DrawText(offscreenbuffer,"CONGRATULATIONS",64,40,3);
             DrawText(offscreenbuffer,"GAME COMPLETED",64,50,3);
			 if (score>0) {
               DrawText(offscreenbuffer,"YOUR FINAL SCORE",64,70,3);
               DrawText(offscreenbuffer,""+score,64,80,3);
			 }
			 if (highscorepoints[5]<score) {
               DrawText(offscreenbuffer,"NEW TOP SCORE",64,90,3);
			 }
			 DrawText(offscreenbuffer,"HIT ANY KEY",64,110,3);
    	   }
        break;
      case 800:
			// Random highlight colour each frame, 0 to 254 per channel. The bar at y 19+10*n sits
			// just above item n's text at 20+10*n, e.g. 29 and 30 for item 1.
			offscreenbuffer.setColor((random.nextInt()>>>1)%255,(random.nextInt()>>>1)%255,(random.nextInt()>>>1)%255);
            offscreenbuffer.fillRect(10,19+(optioncur*10), 108, 10);

            DrawText(offscreenbuffer,"GAME OPTIONS",64,10,3);
            DrawText(offscreenbuffer,"PLAY SOUND "+soundopt,64,30,3);
            DrawText(offscreenbuffer,"PLAY MUSIC "+musicopt,64,40,3);
            DrawText(offscreenbuffer,"ABOUT FRUNNY",64,50,3);
            DrawText(offscreenbuffer,"CREDITS",64,60,3);
            DrawText(offscreenbuffer,"QUIT FRUNNY",64,70,3);
            DrawText(offscreenbuffer,"BACK",64,80,3);
        break;
      case 801:
           DrawText(offscreenbuffer,"FRUNNY THE BUNNY",64,10,3);
           DrawText(offscreenbuffer,"HAVE A LOOK",64,30,3);
           DrawText(offscreenbuffer,"AT MORE FRUNNY",64,40,3);
           DrawText(offscreenbuffer,"ADVENTURES IN",64,50,3);
           DrawText(offscreenbuffer,"THE NEAR FUTURE",64,60,3);
		   DrawText(offscreenbuffer,"HIT ANY KEY",64,80,3);
        break;
      case 802:
           DrawText(offscreenbuffer,"FRUNNY CREDITS",64,10,3);
           DrawText(offscreenbuffer,"CODE BY ODO",64,30,3);
           DrawText(offscreenbuffer,"MUSIC BY ZAPP",64,40,3);
           DrawText(offscreenbuffer,"GFX BY KAI",64,50,3);
           DrawText(offscreenbuffer,"TITEL GFX BY RUBEN",64,60,3);
           DrawText(offscreenbuffer,"COPYRIGHT BY",64,75,3);
           DrawText(offscreenbuffer,"PIXELCO 2003",64,85,3);
		   DrawText(offscreenbuffer,"HIT ANY KEY",64,100,3);
        break;
      case 803:
			 offscreenbuffer.setColor(0,0,0);
             offscreenbuffer.fillRect(0,0,screenX, screenY);
 			 DrawText(offscreenbuffer,"NEW HIGHSCORE",64,10,3);
			 DrawText(offscreenbuffer,"YOUR SCORE IS",64,30,3);
			 DrawText(offscreenbuffer,""+score,64,40,3);
			 DrawText(offscreenbuffer,"ENTER YOUR NAME",64,60,3);
			 DrawText(offscreenbuffer,"SAVE SCORE",3,119,0);

			 offscreenbuffer.setColor(0xffffff);
         	 // The cursor box steps 8 pixels per character, matching the letter positions below.
         	 offscreenbuffer.drawRect((39+(arrow_x*8)),79, 9, 9);

             DrawText(offscreenbuffer,""+playerName.charAt(0),40,80,0);
             DrawText(offscreenbuffer,""+playerName.charAt(1),48,80,0);
             DrawText(offscreenbuffer,""+playerName.charAt(2),56,80,0);
             DrawText(offscreenbuffer,""+playerName.charAt(3),64,80,0);
             DrawText(offscreenbuffer,""+playerName.charAt(4),72,80,0);
             DrawText(offscreenbuffer,""+playerName.charAt(5),80,80,0);
             DrawText(offscreenbuffer,""+playerName.charAt(6),88,80,0);
        break;
    }

    // Top bar has height faderypos; the bottom bar starts at screenY-faderypos. At 68 they overlap
    // and cover all 128 rows. fading is 1 only on frames where the bars moved.
    if (faderdir==1) {
      if (faderypos<68) {
          faderypos=faderypos+4;
          fading=1;
      } else {
          fading=0;
      }
     offscreenbuffer.setColor(0,0,0);
     offscreenbuffer.fillRect(0,0,screenX,faderypos);
     offscreenbuffer.fillRect(0,screenY-faderypos,screenX,screenY);
    }
    if (faderdir==2) {
      if (faderypos>0) {
          faderypos=faderypos-4;
          fading=1;
      } else {
          fading=0;
      }
     offscreenbuffer.setColor(0,0,0);
     offscreenbuffer.fillRect(0,0,screenX,faderypos);
     offscreenbuffer.fillRect(0,screenY-faderypos,screenX,screenY);
    }

    // The screen Graphics is clipped to the canvas before the finished frame is copied.
    g.setClip(0,0,screenX,screenY);
    g.drawImage(offimage,0,0,Graphics.TOP|Graphics.LEFT);

  endTime = System.currentTimeMillis();

      g.setColor(0xffffff);
      g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		
    }

   /**
    * Loads images, creates the two 128 by 128 buffers once, then allocates sprites in a fixed
    * order. That order fixes their slots (iecom 0, logo 1, jeff 2, player 3, ei 4, uhr 5, hearts
    * 6-8, clouds 9-17, bolts 18-21, titel 22) and keeps each group consecutive.
    */
   public void InitGFX() {
    LoadGFX();
	LoadFont("font.png");
    if (tileimagebuffer==null) {
      tileimage=Image.createImage(screenX,screenY);
      tileimagebuffer=tileimage.getGraphics();
	  tileimagebuffer.setClip(0,0,screenX,screenY);
    }
    if (offscreenbuffer==null) {
      offimage=Image.createImage(screenX,screenY);
      offscreenbuffer=offimage.getGraphics();
	  DGoffscreenbuffer=DirectUtils.getDirectGraphics(offscreenbuffer);
	  offscreenbuffer.setClip(0,0,screenX,screenY);
    }
    iecom=bornSprite(1,0,0,Graphics.TOP|Graphics.LEFT,0,1);
    logo=bornSprite(2,0,0,Graphics.TOP|Graphics.LEFT,0,1);

    jeff=bornSprite(5,0,0,Graphics.TOP|Graphics.LEFT,0,0);
    player=bornSprite(9,0,0,Graphics.TOP|Graphics.LEFT,0,0);
    ei=bornSprite(16,0,0,Graphics.TOP|Graphics.LEFT,0,0);
	uhr=bornSprite(22,50,2,Graphics.TOP|Graphics.LEFT,0,1);
	// Hearts in screen coordinates at x 116, 107 and 98; the three calls must stay adjacent for
	// herzen+n.
	herzen=bornSprite(24,116,3,Graphics.TOP|Graphics.LEFT,0,1);
	bornSprite(24,107,3,Graphics.TOP|Graphics.LEFT,0,1);
	bornSprite(24,98,3,Graphics.TOP|Graphics.LEFT,0,1);
	wolke=bornSprite(25,0,0,Graphics.TOP|Graphics.LEFT,0,0);
	bornSprite(25,0,0,Graphics.TOP|Graphics.LEFT,0,0);
	bornSprite(25,0,0,Graphics.TOP|Graphics.LEFT,0,0);
	bornSprite(25,0,0,Graphics.TOP|Graphics.LEFT,0,0);
	bornSprite(25,0,0,Graphics.TOP|Graphics.LEFT,0,0);
	bornSprite(25,0,0,Graphics.TOP|Graphics.LEFT,0,0);
	bornSprite(25,0,0,Graphics.TOP|Graphics.LEFT,0,0);
	bornSprite(25,0,0,Graphics.TOP|Graphics.LEFT,0,0);
	bornSprite(25,0,0,Graphics.TOP|Graphics.LEFT,0,0);
	blitz=bornSprite(0,0,0,Graphics.TOP|Graphics.LEFT,0,0);
	bornSprite(0,0,0,Graphics.TOP|Graphics.LEFT,0,0);
	bornSprite(0,0,0,Graphics.TOP|Graphics.LEFT,0,0);
	bornSprite(0,0,0,Graphics.TOP|Graphics.LEFT,0,0);
	titel=bornSprite(27,0,0,Graphics.TOP|Graphics.LEFT,0,1);
   }

   /**
    * The bobgfx index is the image number used by bornSprite and setSpriteAnim; eggs use pairs
    * (16/17, 18/19, 20/21), where pickup switches to the second image. A failed load prints an
    * error and leaves the remaining slots null.
    */
   public void LoadGFX() {
//direkt image in array laden
        try {
          int BOBMAX=27;
          bobgfx=new Image[BOBMAX+1];
          bobgfx[0]=Image.createImage("/blitz.png");
          bobgfx[1]=Image.createImage("/iecom.png");
          bobgfx[2]=Image.createImage("/logo.png");
	  bobgfx[3]=Image.createImage("/JgoL1.png");
   	  bobgfx[4]=Image.createImage("/JgoL2.png");
          bobgfx[5]=Image.createImage("/JgoD1.png");
		  bobgfx[6]=Image.createImage("/JgoU1.png");
		  bobgfx[7]=Image.createImage("/stern.png");
		  bobgfx[8]=Image.createImage("/standU.png");
          bobgfx[9]=Image.createImage("/standD.png");
          bobgfx[10]=Image.createImage("/goL1.png");
          bobgfx[11]=Image.createImage("/goL2.png");
          bobgfx[12]=Image.createImage("/goD1.png");
          bobgfx[13]=Image.createImage("/goD2.png");
          bobgfx[14]=Image.createImage("/goU1.png");
          bobgfx[15]=Image.createImage("/goU2.png");
          bobgfx[16]=Image.createImage("/ei_lila.png");
          bobgfx[17]=Image.createImage("/ei1.png");
          bobgfx[18]=Image.createImage("/ei_rot.png");
          bobgfx[19]=Image.createImage("/ei2.png");
          bobgfx[20]=Image.createImage("/ei_blau.png");
          bobgfx[21]=Image.createImage("/ei4.png");
          bobgfx[22]=Image.createImage("/uhr.png");
          bobgfx[23]=Image.createImage("/y.png");
          bobgfx[24]=Image.createImage("/herz.png");
          bobgfx[25]=Image.createImage("/wolke1.png");
          bobgfx[26]=Image.createImage("/wolke2.png");
          bobgfx[27]=Image.createImage("/titel.png");
        } catch (IOException e) {
            System.err.println("ERROR: GFX LOADING "+e);
        }
   }
   /**
    * Opens or creates the "Scores" store. On an empty store it seeds six entries through
    * AddHighScore, which reads the score and playerName fields, so each pair is set before its
    * call. A new store numbers records from 1, so these become IDs 1 to 6, matching InsertScore
    * and GetHighScore.
    */
   public void InitScores() {
        try {
            //recordstores laden/oeffnen
            HighScore = RecordStore.openRecordStore("Scores", true);
            //pruefen ob records vorhanden sind
            if (HighScore.getNumRecords() == 0) {
			  //keine eintrage vorhanden
			  playerName="FRUNNY";
			  score=10000;
			  AddHighScore();
			  playerName="MINKA";
			  score=9000;
			  AddHighScore();
			  playerName="ODO";
			  score=8000;
			  AddHighScore();
			  playerName="ZAPP";
			  score=6000;
			  AddHighScore();
			  playerName="RUBEN";
			  score=2000;
			  AddHighScore();
			  playerName="JEFF";
			  score=1000;
			  AddHighScore();
			  //score und playerreset
			  score=0;
			  playerName="       ";
              GetHighScore();
			} else {
			  //eintraege vorhanden
			  //laden
			  GetHighScore();	
			}
		} catch (Exception rse) {
            System.out.println(rse);
        }
		score=0;
		playerName=".......";
  }

   /**
    * Walks the ranks from the top. The first rank with a lower score takes the entry after the
    * lower ranks shift down, and score is zeroed so no later rank matches; ties go below the
    * existing entry. With 10000, 9000, 8000, 6000, 2000, 1000, a score of 7000 lands at index 3
    * and 1000 drops out.
    */
   public void InsertScore() {
	//insert
    for (int isx=0;isx<6;isx++) {
      if (score>highscorepoints[isx]) {
		//score einfuegen
        for (int isx2=5;isx2>isx;isx2--) {
          highscorepoints[isx2]=highscorepoints[isx2-1];
		  highscoreplayers[isx2]=highscoreplayers[isx2-1];		
		}
		highscorepoints[isx]=score;
		highscoreplayers[isx]=playerName;
	    score=0;
	  }
	}
    // Rewrites all six records, with record isx holding rank isx-1 as a UTF name followed by an
    // int.
    for (int isx=1;isx<7;isx++){
	    try {
          //bytearray losschicken
          ByteArrayOutputStream  baos = new ByteArrayOutputStream();
          DataOutputStream       os   = new DataOutputStream(baos);
          byte[]                 data;
          //vars einsetzen
          os.writeUTF(highscoreplayers[isx-1]);
          os.writeInt(highscorepoints[isx-1]);
          os.close();
          //BA erstellen
          data = baos.toByteArray();
          //recordstore schreiben
          HighScore.setRecord(isx, data, 0, data.length);
    	  baos.close();
		} catch (Exception rse) {
            System.out.println("couldnt write highscore! e="+rse);
        }
    }
  }

   /**
    * Reads records 1 to 6 in the same layout; a record that fails to read leaves its slot as it
    * was.
    */
   public void GetHighScore() {
    //dataarrays fuer recordstore
    for (int hsi=1; hsi<7; hsi++) {
        try {
            byte[] data = HighScore.getRecord(hsi);
            //bytearray in input stream
           	DataInputStream is   = new DataInputStream(new ByteArrayInputStream(data));
			highscoreplayers[hsi-1]=is.readUTF();
	        highscorepoints[hsi-1]=is.readInt();
	    	is.close();
        } catch (Exception rse) {
        }
    }
  }

  /**
   * Appends one record built from the current playerName and score.
   */
  public void AddHighScore() {
	//add
    try {
      //bytearray losschicken
      ByteArrayOutputStream  baos = new ByteArrayOutputStream();
      DataOutputStream       os   = new DataOutputStream(baos);
      byte[]                 data;
      //vars einsetzen
      os.writeUTF(playerName);
      os.writeInt(score);
      os.close();
      //BA erstellen
      data = baos.toByteArray();
      //recordstore schreiben
      HighScore.addRecord(data, 0, data.length);
      baos.close();
	 } catch (Exception rse) {
      System.out.println(rse);
    }
  }

  /**
   * Probes for the Nokia Sound class and, if it is present, loads game.NokiaContinuousTunePlayer
   * by name; any failure falls back to the base ContinuousTunePlayer. Loading by name leaves that
   * type unresolved until the probe has succeeded.
   */
  static final ContinuousTunePlayer makeContinuousTunePlayer() {
        ContinuousTunePlayer result;
        try {
            Class.forName("com.nokia.mid.sound.Sound");
            Class clas = Class.forName ("game.NokiaContinuousTunePlayer");
            result = (ContinuousTunePlayer) clas.newInstance();
        } catch (Exception e) { //sound nicht vorhanden, sonst andere engine
            result = new ContinuousTunePlayer();
        }
        return result;
    }
   /**
    * Replaces the current player with a new one on each call and plays the tune once.
    */
   public void StartTune(int soundnr) {
            //change tune
			soundplayer=makeContinuousTunePlayer();
          // A null tune entry plays nothing, and errors from the player are swallowed.
          if (tunes[soundnr] != null) {
            try {
            soundplayer.setTune(tunes[soundnr]);
            soundplayer.playContinuously();
			soundplayer.resume(); 
            } catch (Exception e) {}
          }
    }
   /**
    * Marks every slot free (-1) so bornSprite can claim them.
    */
   public void InitSpriteMaster() {
      sprites=new int[anzahlsprites][7];
      for (i=0;i<anzahlsprites;i++) {
        sprites[i][0]=-1;
      }
  }
   /**
    * Claims the first free slot, stores the values with state 0 (hidden) and returns its index;
    * the loop ends by pushing i to anzahlsprites. With no free slot it returns 0, the index of an
    * existing sprite.
    */
   public int bornSprite(int animnr,int xpos,int ypos,int anchor,int manipulation,int directpos) {
      int SpriteNr=0;
      for (i=0;i<anzahlsprites;i++) {
        if (sprites[i][0]==-1) {
          sprites[i][0]=0;
          sprites[i][1]=animnr;
          sprites[i][2]=xpos;
          sprites[i][3]=ypos;
          sprites[i][4]=anchor;
          sprites[i][5]=manipulation;
          sprites[i][6]=directpos;
          SpriteNr=i;
          i=anzahlsprites;
        }
      }
      return SpriteNr;
   }
   /**
    * Only shown sprites are drawn. World sprites are offset by the camera (levelxpos*16 pixels)
    * and drawn only when the whole image is on screen: with levelxpos 8, a 16-pixel sprite at
    * world x 130 draws at 2, while one at x 120 is skipped. Screen sprites are drawn unchanged.
    */
   public void drawSprites(DirectGraphics gx) {
      for (int i=0;i<anzahlsprites;i++) {
        if (sprites[i][0]==1) {
          if (sprites[i][6]==0) {
            if ((sprites[i][2]-(levelxpos*16))>=0 && (sprites[i][2]-(levelxpos*16)+getSpriteWidth(i))<=screenX && (sprites[i][3]-(levelypos*16))>=0 && (sprites[i][3]-(levelypos*16)+getSpriteHeight(i))<=screenY){
              gx.drawImage(bobgfx[sprites[i][1]], sprites[i][2]-(levelxpos*16) , sprites[i][3]-(levelypos*16) , sprites[i][4], sprites[i][5]);
            }
          } else {
            gx.drawImage(bobgfx[sprites[i][1]], sprites[i][2] , sprites[i][3] , sprites[i][4], sprites[i][5]);
          }
        }
      }
  }
   public void hideSprite(int SpriteNr){
    sprites[SpriteNr][0]=0;
  }
   public void showSprite(int SpriteNr){
    sprites[SpriteNr][0]=1;
  }
   public void killSprite(int SpriteNr){
    sprites[SpriteNr][0]=-1;
  }
   public void setSpritePos(int SpriteNr,int xpos,int ypos){
    sprites[SpriteNr][2]=xpos;
    sprites[SpriteNr][3]=ypos;
  }
   public void setSpriteManipulation(int SpriteNr,int manipulation){
    sprites[SpriteNr][5]=manipulation;
  }
   public int getSpriteManipulation(int SpriteNr){
    return sprites[SpriteNr][5];
  }
   public int getSpriteXpos(int SpriteNr){
    return sprites[SpriteNr][2];
  }
   public int getSpriteYpos(int SpriteNr){
    return sprites[SpriteNr][3];
  }
   public void setSpriteAnim(int SpriteNr,int animnr){
    sprites[SpriteNr][1]=animnr;
  }
   public int getSpriteAnim(int SpriteNr){
    return sprites[SpriteNr][1];
  }
   /**
    * Size comes from the sprite's current image, so it changes with setSpriteAnim.
    */
   public int getSpriteHeight(int SpriteNr){
    return bobgfx[(getSpriteAnim(SpriteNr))].getHeight();
  }
   public int getSpriteWidth(int SpriteNr){
    return bobgfx[(getSpriteAnim(SpriteNr))].getWidth();
  }
   public int getGFXHeight(int animnr){
    return bobgfx[animnr].getHeight();
  }
   public int getGFXWidth(int animnr){
    return bobgfx[animnr].getWidth();
  }
   /**
    * Returns the state column: 1 shown, 0 hidden, -1 free.
    */
   public int getHide(int SpriteNr){
    return sprites[SpriteNr][0];
  }
   /**
    * Cuts a horizontal strip of 16-pixel tiles into separate images, width/16 of them, e.g. 10 for
    * a 160-pixel strip. Each tile is a transparent 16 by 16 image (ARGB 0), onto which the strip
    * is drawn shifted left by 16 per index, so only that tile lands inside it.
    */
   public void LoadIcons(String iconfile) {
	  icons=null;
        try {
            loadicon = Image.createImage("/"+iconfile);
        } catch (Exception e) {}
        int anz_icons=loadicon.getWidth();
        anz_icons=anz_icons/16;
        icons=new Image[anz_icons];
        for (int iconIndex=0;iconIndex<anz_icons;iconIndex++){
          icons[iconIndex]=DirectUtils.createImage(16,16,0);
          Graphics g=icons[iconIndex].getGraphics();
          g.drawImage(loadicon,-16*iconIndex,0,Graphics.TOP|Graphics.LEFT);
	    }
        loadicon=null;		
   }
  /**
   * Bitmap text from loadfont: digits use cells 0 to 9, A to Z cells 10 to 35 and '.' cell 36.
   * Other characters draw nothing but still take their 7-pixel advance. Each glyph is drawn by
   * clipping an 8 by 8 window and placing the strip so that cell c falls inside it; the caller's
   * clip is restored at the end.
   */
  public void DrawText(Graphics g,String text,int xpos,int ypos,int anchor) {
          int c=0;  
          int clipX=g.getClipX();
		  int clipY=g.getClipY();
		  int clipH=g.getClipHeight();
		  int clipW=g.getClipWidth();
		  // Anchor 3 centres the text by shifting it left by half its width: "LEVEL 1" is 7*7=49
		  // wide, so x 64 becomes 40.
		  if (anchor==3) {
            xpos=xpos-((text.length()*(fontwidth-1))/2);
			anchor=0;
		  }
		  if (anchor==0) {
		    for (int i=0;i<text.length();i++) {
              c=text.charAt(i);
              // '.' maps to 36, which lies outside both ranges below, so it is drawn only once.
              if (c==46) { c=36; g.setClip(xpos+(i*(fontwidth-1)),ypos,8,8); g.drawImage(loadfont,(xpos+(i*(fontwidth-1)))-(fontwidth*c),ypos,Graphics.TOP|Graphics.LEFT); }
		  	  if (c>47 && c<58) { c=c-48; g.setClip(xpos+(i*(fontwidth-1)),ypos,8,8); g.drawImage(loadfont,(xpos+(i*(fontwidth-1)))-(fontwidth*c),ypos,Graphics.TOP|Graphics.LEFT); }
			  else if (c>64 && c<91) { c=c-55; g.setClip(xpos+(i*(fontwidth-1)),ypos,8,8);g.drawImage(loadfont,(xpos+(i*(fontwidth-1)))-(fontwidth*c),ypos,Graphics.TOP|Graphics.LEFT); }
          }
		  }
		  // Anchor 1 right-aligns: characters are drawn from last to first, and xpos is the left
		  // edge of the last glyph.
		  if (anchor==1) {
		    int xx=0;
		    for (int i=text.length()-1;i>-1;i--) {
              c=text.charAt(i);
			  if (c==46) { c=36; g.setClip(xpos-(xx*(fontwidth-1)),ypos,8,8); g.drawImage(loadfont,(xpos-(xx*(fontwidth-1)))-(fontwidth*c),ypos,Graphics.TOP|Graphics.LEFT); }
		  	  if (c>47 && c<58) { c=c-48; g.setClip(xpos-(xx*(fontwidth-1)),ypos,8,8); g.drawImage(loadfont,(xpos-(xx*(fontwidth-1)))-(fontwidth*c),ypos,Graphics.TOP|Graphics.LEFT); }
			  else if (c>64 && c<91) { c=c-55; g.setClip(xpos-(xx*(fontwidth-1)),ypos,8,8); g.drawImage(loadfont,(xpos-(xx*(fontwidth-1)))-(fontwidth*c),ypos,Graphics.TOP|Graphics.LEFT); }
              xx++;
		    }
          }
		  g.setClip(clipX,clipY,clipW,clipH);
    }
  public void LoadFont(String fontfile) {
        try {
            loadfont = Image.createImage("/"+fontfile);
        } catch (Exception e) {}
  }

  /**
   * File layout: one byte width, one byte height, then width*height tile bytes and the same number
   * of mask bytes, both row-major. Read errors are swallowed, and levelbreite is still taken from
   * the width byte.
   */
  public void LoadLevel(String levelfile) {	  
	  leveldata=null;
	  maskdata=null;
      byte[] levelwidth=new byte[1];
      byte[] levelheight=new byte[1];
      byte[] idata=new byte[1];
      int levelsize=0;
      try{
            InputStream in=getClass().getResourceAsStream("/"+levelfile);
            in.read(levelwidth,0,1);
            in.read(levelheight,0,1);
            levelsize=levelwidth[0]*levelheight[0];
            leveldata=new byte[levelsize];
	        maskdata=new byte[levelsize];
	    	in.read(leveldata,0,levelsize);
	    	in.read(maskdata,0,levelsize);
	    	in.close();
        }catch(Exception e) {}
		levelbreite=levelwidth[0];
		levelhoehe=levelheight[0];
		levelwidth=null;
		levelheight=null;

  }
  /**
   * Renders the 8 by 8 tiles from (hx,hy) into the background and makes (hx,hy) the camera. It
   * also zeroes pointscounter, which ends any egg-points pop-up.
   */
  public void DrawIcons(int hx,int hy) {
	  tileimagebuffer.setClip(0,0,screenX,screenY);
	  pointscounter=0;
	  try{
	    levelxpos=hx;
	    levelypos=hy;
	    for (int iy=0;iy<8;iy++){
          for (int ix=0;ix<8;ix++){
	        tileimagebuffer.drawImage(icons[leveldata[((iy+hy)*levelbreite)+ix+hx]],ix*16,iy*16,Graphics.TOP|Graphics.LEFT);
          }
	    }
	  } catch (Exception e) {
	    System.out.println("DrawIcons error e="+e);
	  }
  }
  /**
   * Mask code at world pixel (xpos,ypos), e.g. (40,20) reads row 1, column 2. A coordinate of 0 or
   * less gives 0, as does any index error.
   */
  public int GetIcon(int xpos,int ypos) {
     try{
	   if ((ypos>0) && (xpos>0)) { 
	     return maskdata[((ypos/16)*levelbreite)+(xpos/16)];
	   } else {
	     return 0;
	   }
	 } catch(Exception e) {
	    System.out.println("GetIcon error e="+e);
		return 0;
	 }
  }
  /**
   * Samples the cells from 16 pixels up-left to 16 down-right of the point, row-major into
   * iconmatrix, so [4] is the point's own cell.
   */
  public void GetIconMatrix(int ixpos,int iypos) {
      ixpos=ixpos-16;
	  iypos=iypos-16;
	  int mm=0;
	  for (int my=0;my<3;my++) {
	    for (int mx=0;mx<3;mx++) {
	      iconmatrix[mm]=GetIcon(ixpos+(mx*16),iypos+(my*16));
		  mm++;
	    }
      }
  }
  /**
   * Changes both layers of the cell holding the pixel; callers then redraw with DrawIcons to show
   * the new tile.
   */
  public void SetIcon(int xpos,int ypos,byte layer,byte mask){
     try{
        maskdata[(ypos/16)*levelbreite+(xpos/16)]=mask;
        leveldata[(ypos/16)*levelbreite+(xpos/16)]=layer;
	 } catch (Exception e) {
	    System.out.println("SetIcon error e=" + e);
	 }
  }
  /**
   * Returns 1 when sp1, inset by xoff and yoff, passes all four edge tests against sp2. With both
   * sprites 16 pixels wide and xoff 15, the x tests pass when x1 lies strictly between x2-15 and
   * x2+15.
   */
  public int checkkollision(int sp1,int sp2,int xoff,int yoff) {
     int check=0;
     if (
          getSpriteXpos(sp1)+xoff        >      getSpriteXpos(sp2)   &&
          getSpriteXpos(sp1)+getSpriteWidth(sp1)-xoff < getSpriteXpos(sp2)+getSpriteWidth(sp2) &&
          getSpriteYpos(sp1)+yoff        >      getSpriteYpos(sp2)   &&
          getSpriteYpos(sp1)+getSpriteHeight(sp1)-yoff < getSpriteYpos(sp2)+getSpriteHeight(sp2)
		) { check=1; }
    return check;
  }
  
  /**
   * Reloads files only when the level's code differs from lastlevelnr, so levels sharing files
   * keep the tiles in memory, including cells changed in play. It then scans the region: 82 player
   * start (5 pixels up), 85 egg box (2 right, 4 up, which resets the egg), 84 counted into
   * eggcounter, 83 door where jeff starts hidden for 200 ticks. If a code appears twice, the last
   * one counts.
   */
  public void GetLevelInfo(int lv) {
    //lade level [0-29]
  
	int llicons=0;
	int lllevel=0;
	
	if (levelinfo[lv][4]!=lastlevelnr) {

  	  lastlevelnr=levelinfo[lv][4];
	
	  // Code 23 gives icons2.png and level3.NOK.
	  llicons=lastlevelnr /10;
	  lllevel=lastlevelnr -(llicons*10);
	  //icons
	
      LoadIcons("icons"+llicons+".png");
	  LoadLevel("level"+lllevel+".NOK");
	}
	eggcounter=0;
    for (int lvyi=0;lvyi<levelinfo[lv][3];lvyi++) {
      for (int lvxi=0;lvxi<levelinfo[lv][2];lvxi++) {
        if (maskdata[((levelinfo[lv][1]+lvyi)*levelbreite)+(levelinfo[lv][0]+lvxi)]==82) {
          //spieler   
          playerXpos=(levelinfo[lv][0]+lvxi)*16000;
          playerYpos=(levelinfo[lv][1]+lvyi)*16000;
		  playerYpos=playerYpos-5000;
	    }
        if (maskdata[((levelinfo[lv][1]+lvyi)*levelbreite)+(levelinfo[lv][0]+lvxi)]==85) {
          //eierbox  
          eggboxXpos=(levelinfo[lv][0]+lvxi)*16000;
          eggboxYpos=(levelinfo[lv][1]+lvyi)*16000;
		  eggboxXpos=eggboxXpos+2000;
		  eggboxYpos=eggboxYpos-4000;
	      setSpritePos(ei,eggboxXpos/1000,eggboxYpos/1000);
          eggcolor=0;
	      setSpriteAnim(ei,16+(eggcolor*2));
	      showSprite(ei);
          egginbox=1;
        }
   		if (maskdata[((levelinfo[lv][1]+lvyi)*levelbreite)+(levelinfo[lv][0]+lvxi)]==84) {
          //eiablageplatz  
          eggcounter++;
        }
   		if (maskdata[((levelinfo[lv][1]+lvyi)*levelbreite)+(levelinfo[lv][0]+lvxi)]==83) {
          //jeff tuer  
          doorXpos=(levelinfo[lv][0]+lvxi)*16000;
          doorYpos=(levelinfo[lv][1]+lvyi)*16000;
		  jeffXpos=doorXpos;
		  jeffYpos=doorYpos;
		  jeffreleasetime=200;
		  movemode=0;
	      setSpritePos(jeff,jeffXpos/1000,jeffYpos/1000);
		  hideSprite(jeff);
        }
      }
	}
    // Picks the 8-tile page holding the start: a player at x 200 pixels gives 200000/128000=1, so
    // levelxpos is 8 and the page starts at pixel 128.
    levelxpos=(playerXpos/128000)*8;
    levelypos=(playerYpos/128000)*8;      
  }
  
 /**
  * Moves the player one step in direction mm (2 up, 4 left, 6 right, 8 down) and alternates walk
  * images every 6 calls. When the sprite touches a screen edge, the camera flips a whole page and
  * the player is placed at the opposite edge of the new page.
  */
 public void MovePlayer(int mm) {
              switch(mm) {
                case 2:
						   playerdir=2;
                           playerYpos=playerYpos-playermovespeed;
                           if (playeranimdelay>0) {
                             playeranimdelay--;
                           } else {
                            playeranimdelay=5;
                            if (getSpriteAnim(player)==14) {
                              setSpriteAnim(player,15);
                            } else {
                              setSpriteAnim(player,14);
                            }
                           }
                           // With levelypos 8 and the screen y reaching 0, the camera goes to 0
                           // and the player is placed at y 128 minus the sprite height.
                           if ((playerYpos-(levelypos*16000))/1000<=0) {
                             levelypos=levelypos-8;
                             playerYpos=(screenY-getSpriteHeight(player)+(levelypos*16))*1000;

			                 DrawIcons(levelxpos,levelypos);
			              }
                         break;
                case 4:
 						   playerdir=4;
                           playerXpos=playerXpos-playermovespeed;
                           if (playeranimdelay>0) {
                             playeranimdelay--;
                           } else {
                            playeranimdelay=5;
                            setSpriteManipulation(player,0);
                            if (getSpriteAnim(player)==10) {
                              setSpriteAnim(player,11);
                            } else {
                              setSpriteAnim(player,10);
                            }
                           }
                           // Left flip mirrors the up flip: the player lands at the right edge of
                           // the previous page.
                           if ((playerXpos-(levelxpos*16000))/1000<=0) {
                             levelxpos=levelxpos-8;
                             playerXpos=(screenX-getSpriteWidth(player)+(levelxpos*16))*1000;
			                 DrawIcons(levelxpos,levelypos);
                           }
                         break;
                case 6:
 						   playerdir=6;
                           playerXpos=playerXpos+playermovespeed;
                           if (playeranimdelay>0) {
                             playeranimdelay--;
                           } else {
                            playeranimdelay=5;
                            setSpriteManipulation(player,DirectGraphics.FLIP_HORIZONTAL);
                            if (getSpriteAnim(player)==10) {
                              setSpriteAnim(player,11);
                            } else {
                              setSpriteAnim(player,10);
                            }
                           }
                           // With levelxpos 0, a 16-pixel sprite moving to 114 has its right edge
                           // at 130 >= 128, so the camera moves to 8 and the player starts at
                           // pixel 128, the new page's left edge.
                           if (((playerXpos+(getSpriteWidth(player)*1000))-(levelxpos*16000))/1000>=screenX) {
                             levelxpos=levelxpos+8;
                             playerXpos=levelxpos*16000;
                             DrawIcons(levelxpos,levelypos);
                           }
                         break;
                case 8:
 						   playerdir=8;
                           playerYpos=playerYpos+playermovespeed;
                           if (playeranimdelay>0) {
                             playeranimdelay--;
                           } else {
                              playeranimdelay=5;
                              if (getSpriteAnim(player)==12) {
                                setSpriteAnim(player,13);
                              } else {
                                setSpriteAnim(player,12);
                              }
                           }
                           // Down flip: the player starts at the top row of the page below.
                           if (((playerYpos+(getSpriteHeight(player)*1000))-(levelypos*16000))/1000>=screenY) {
                             levelypos=levelypos+8;
                             playerYpos=levelypos*16000;
                             DrawIcons(levelxpos,levelypos);
                           }
                           break;
				}
  }
}
