/*
 * Runs one level of a pair-connect game. It builds a board of cards from a Level, and each touch
 * is routed to exactly one layer: the pause menu, the complete dialog, the intro toast, an open
 * secret dialog, the hint and pause buttons, and finally the cards. While no overlay is open,
 * update counts down the level time and the hint cooldown, then checks the two most recently
 * selected cards for a connectable pair. A match starts a short line animation, and once it runs
 * out the board is pulled in a direction chosen by the level's rule. Render draws the board, the
 * match line with an explosion animation at the last two touch points, the bars and whichever
 * overlay is active.
 */
package com.teltavan.onetlegendsmobileconnect.controller;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.teltavan.onetlegendsmobileconnect.Config;
import com.teltavan.onetlegendsmobileconnect.Functions;
import com.teltavan.onetlegendsmobileconnect.android.AndroidLauncher;
import com.teltavan.onetlegendsmobileconnect.android.SpriteManager;
import com.teltavan.onetlegendsmobileconnect.model.Asset;
import com.teltavan.onetlegendsmobileconnect.model.Audio;
import com.teltavan.onetlegendsmobileconnect.model.Button;
import com.teltavan.onetlegendsmobileconnect.model.C;
import com.teltavan.onetlegendsmobileconnect.model.Card;
import com.teltavan.onetlegendsmobileconnect.model.Cookie;
import com.teltavan.onetlegendsmobileconnect.model.Level;
import com.teltavan.onetlegendsmobileconnect.model.Line;
import com.teltavan.onetlegendsmobileconnect.model.Point;
import com.teltavan.onetlegendsmobileconnect.view.Board;
import com.teltavan.onetlegendsmobileconnect.view.Complete;
import com.teltavan.onetlegendsmobileconnect.view.LineRender;
import com.teltavan.onetlegendsmobileconnect.view.MiniBar;
import com.teltavan.onetlegendsmobileconnect.view.Pause;
import com.teltavan.onetlegendsmobileconnect.view.Secret;
import com.teltavan.onetlegendsmobileconnect.view.SingleBar;
import com.teltavan.onetlegendsmobileconnect.view.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class Play extends State {

   private Level level;
   /**
    * Chooses how cards slide after a match; it is derived as lvl % Config.RULE, so levels with the
    * same remainder behave alike.
    */
   private int rule;
   private TextureAtlas maps, play;
   private Board board;
   private Card[][] cards;
   private ArrayList<Card> selected;
   private Line[] lines;
   private LineRender linerender;
   private TextureRegion background, hint;
   private Texture textureboard;
   private SingleBar timebar;
   private MiniBar minibar;
   private Toast toast;
   private Pause pause;
   private Secret secret;
   private Complete complete;
   private Button bthint, btpause;
   /**
    * time is the seconds left in the level; timer climbs from 0 to cooldown and gates the hint
    * button.
    */
   private float time, timer;
   /**
    * pair counts cards picked since the last pair was judged (0 to 2); type is the active secret
    * bonus, where 0 means none.
    */
   private int pair, type, cooldown;
   private boolean started,  paused, ended, finished, matched;
   private Cookie cookie;
public static Sprite [] bombAnimation = new Sprite[23];
    /**
     * The last two touch points, alternated by first, where the explosion frames are drawn during
     * a match.
     */
    float Posx,Posy,Posx_second,Posy_second;
     /**
      * Static, so the alternation between the two stored touch points carries over into the next
      * Play instance.
      */
     public static boolean first=true;
TextureAtlas atlas;
SpriteManager sp;

   public Play(Manager manager, int lvl) {
      super(manager);
      level = new Level(lvl);
      // With RULE = 5, level 7 gets rule 2, which makes the board pull to the left.
      rule = lvl % Config.RULE;

      maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
      play = Asset.manager.get(Config.PLAY, TextureAtlas.class);

      textureboard = Asset.manager.get(Config.BOARD, Texture.class);
      cookie = new Cookie();
      board = new Board(40 + Config.Woff(), 50 + Config.Hoff(), 1200, 600, level);
      cards = board.getCards();
      selected = new ArrayList<Card>();
      lines = new Line[3];
      linerender = new LineRender(lines);
      background = new TextureRegion(maps.findRegion("background"));
      hint = new TextureRegion(play.findRegion("bthint"));
      timebar = new SingleBar(20 + Config.Woff(), 660 + Config.Hoff(), 512, 120);

      minibar = new MiniBar(900 + Config.Woff(), 660 + Config.Hoff(), 310, 120);
      toast = new Toast(330 + Config.Woff(), 230 + Config.Hoff(), 620, 300, Config.TOAST + String.valueOf(level.getTime()) + "s!");
      pause = new Pause(315 + Config.Woff(), 280 + Config.Hoff(), 650, 300);
      bthint = new Button(860 + Config.Woff(), 690 + Config.Hoff(), 84, 84, hint, hint);
      btpause = new Button(1180 + Config.Woff(), 690 + Config.Hoff(), 84, 84,
         new TextureRegion(play.findRegion("btpause")),
         new TextureRegion(play.findRegion("btpause")));
      time = level.getTime();
      timer = 0;
      pair = 0;
      type = 0;
      // The hint cooldown starts at Config.COOL and can be lowered by the quick-cooldown secret.
      cooldown = Config.COOL;
      // started stays false until the intro toast is dismissed; catchBackKey uses it to decide
      // between pausing and leaving.
      started = false;
      paused = false;
      ended = false;
      finished = false;
      matched = false;
      // Builds the explosion frames drawn in render during a match.
      sp = new SpriteManager(C.WIDTH, C.HEIGHT);
      sp.create_sprite();
      AddPosition();
  
      
   }

   @Override
   public void handler() {
      if (Gdx.input.justTouched()) {
         float x = Gdx.input.getX();
         float y = Gdx.graphics.getHeight() - Gdx.input.getY();
           // Every touch, overlays included, alternates between filling the first and the second
           // explosion point.
           if(first)
          {
               Posx = Gdx.input.getX();
               Posy = Gdx.graphics.getHeight()- Gdx.input.getY();
              first=false;
          }
          else
          {
               Posx_second = Gdx.input.getX();
               Posy_second = Gdx.graphics.getHeight() - Gdx.input.getY();
              first=true;
          }
          // Each list cycles between one and two entries: once it holds two, the next touch clears
          // it before adding.
          if(Positionvalue_X.size()<2)
        Positionvalue_X.add(Posx);
       else
       {
           Positionvalue_X.clear();
            Positionvalue_X.add(Posx);
       }
       
       if(Positionvalue_Y.size()<2)
       Positionvalue_Y.add(Posy);
       else
       {
           Positionvalue_Y.clear();
           Positionvalue_Y.add(Posy);
       }

     
        
       System.out.println("===========>>>>>"+Posx+"============>>"+Posy); 
       System.out.println("===========>>>>>"+x+"============>>"+y);
         if (paused) {
            // Pause result 1 leaves the level, 2 resumes it and 3 restarts the same level as a
            // fresh state.
            switch (pause.handler()) {
            case 1:
               manager.remove();
               break;
            case 2:
               paused = false;
               break;
            case 3:
               manager.active(new Play(manager, level.getLevel()));
               break;
            }
            // A pause dialog closed in any other way also resumes play.
            if (!pause.isVisible())
               paused = false;
         }
         else if (ended) {
            switch (complete.handler()) {
            case 1:
               // From the last level, the state is removed and a fresh Menu is activated; below
               // it, removing the state alone returns to the previous one.
               if (level.getLevel() < Config.LEVEL) manager.remove();
               else {
                  manager.remove();
                  manager.active(new Menu(manager));
               }
               break;
            case 2:
               // Complete offers NEXT only below the last level.
               manager.active(new Play(manager, level.getLevel() + 1));
               if (manager.getConnector() != null)
                  manager.getConnector().showOrLoadInterstitial();
               break;
            case 3:
               manager.active(new Play(manager, level.getLevel()));
               if (manager.getConnector() != null)
                  manager.getConnector().showOrLoadInterstitial();
               break;
            }
         }
         else if (toast.isVisible()) {
            toast.handler();
            // The countdown only begins once the intro toast is dismissed, because update skips
            // everything while it is visible.
            if (!toast.isVisible()) started = true;
         }
         else if (type != 0) {
            secret.handler();
            // The bonus is applied only after its dialog closes, and play stays frozen until then
            // because update requires type 0.
            if (!secret.isVisible()) {
               playSecret();
               type = 0;
            }
         }
         else if (btpause.contain(x, y))
            pause();
         else if (bthint.contain(x, y)) {
            // A ready hint resets the cooldown even if showHint finds no pair; otherwise a toast
            // shows the seconds left, e.g. cooldown 30 and timer 12.7 give 30 - 12 = "18s!".
            if (timer >= cooldown) {
               showHint();
               timer = 0;
            }
            else
               toast = new Toast(330 + Config.Woff(), 230 + Config.Hoff(), 620, 300, Config.HINT + String.valueOf(cooldown - (int)(timer)) + "s!");
         
         


         }
         else {
            for (int i = 0; i < level.getRow(); i++) {
               for (int j = 0; j < level.getColumn(); j++) {
                  // cards with a value below 1 are secret bonuses
                  if (cards[i][j].contain(x, y) && cards[i][j].isVisible()) {
                     if (cards[i][j].getValue() < 1) {
                        cards[i][j].setTimer(1.5f);
                        cards[i][j].setVisible(false);
                        // A secret card's negative value encodes the bonus, so -2 gives type 2, a
                        // full connect.
                        type = cards[i][j].getValue() * -1;
                        secret = new Secret(300 + Config.Woff(), 180 + Config.Hoff(), 650, 480, type);
                        Audio.playSound(Config.BONUS);
                     }
                     else {
                        // A normal card is only marked here; isMatched in the next update pairs it
                        // with the previous pick.
                        cards[i][j].setSelected(true);
                        cards[i][j].setFlipped(true);
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public void update(float dt) {
      
  
      // Time, hint cooldown and matching all freeze while paused, ended, during the toast or
      // during a secret dialog.
      if (!paused && !ended && !toast.isVisible() && type == 0) {
         if (time > 0) time -= dt;
         else {
            // Running out of time ends the level as failed, and the dialog gets 0 as its first
            // star value.
            finished = false;
            ended = true;
            complete = new Complete(300 + Config.Woff(), 180 + Config.Hoff(), 650, 530,
               0, level.getLevel(), getStars(), finished);
            Audio.playSound(Config.GAMEOVER);
         }
         if (timer < cooldown)
            timer += dt;
         else
            timer = cooldown;
         // Both bars receive integer fill levels, e.g. a timer half way to cooldown yields
         // Config.MNBAR / 2.
         minibar.update(Math.round(timer * Config.MNBAR / cooldown));
         timebar.update(Math.round(time * Config.SGBAR / level.getTime()));
         isMatched();
         isCompleted();
      }
      // The line animation and the board pull keep running even while an overlay is open, so a
      // match in progress still settles.
      linerender.update(dt);
      if (matched && linerender.getTimer() <= 0) {
         // The pull waits until the line animation has ended; rule values with no case, such as 1,
         // leave the board in place.
         switch (rule) {
         case 0: board.pullToBottom(); 
         
          break;
         case 2: board.pullToLeft(); break;
         case 3: board.pullToRight(); break;
         case 4: board.pullToTop(); break;
         }
         matched = false;
      }
      board.update(dt);
   }
   public float colorAnimationX;
   public float colorAnimationY;
   int bombCnt = 0;
   int bombDelayCnt = 0;
   int colorCnt = 0;
   int colorDelayCnt = 0;
   ArrayList<Float> Positionvalue_X=new ArrayList<>();
   ArrayList<Float>Positionvalue_Y=new ArrayList<>();
   @Override
   public void render(SpriteBatch sb) {
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      sb.begin();
      sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
      sb.draw(textureboard, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
      board.render(sb);
      if (linerender.isVisible()) {
         // Line width is Config.LINE scaled to the screen by Ratio.
         linerender.render(sb, Math.round(Config.LINE * Config.Ratio()));

         // While the line is visible and sound is on, message code 3 is posted on every rendered
         // frame.
         if (cookie.hasSound()) {
            Message message = new Message();
      message.what=3;
      AndroidLauncher.handler.sendMessage(message);
          }
         // bombDelayCnt resets at 1, so each block moves bombCnt on by exactly one frame, and the
         // two blocks together advance it by two per render.
         bombDelayCnt++;
            if(bombDelayCnt==1){
            bombDelayCnt=0;
            bombCnt++;
            }

            // Only frames 0 to 8 are shown, because the index wraps back to 0 at 9.
            if(bombCnt==9){
            bombCnt=0;
            }
            // The -75/-85 offset shifts the sprite so it sits around the touched point rather than
            // above and to the right of it.
            sp.bombAnimationCrush[bombCnt].setPosition(Posx-75, Posy-85);                                
            System.out.println("DrawPowerManager");
            sp.bombAnimationCrush[bombCnt].draw(sb);
            
            bombDelayCnt++;
            if(bombDelayCnt==1){
            bombDelayCnt=0;
            bombCnt++;
            }

            if(bombCnt==9){
            bombCnt=0;
            }
            
          
            sp.bombAnimationCrush[bombCnt].setPosition(Posx_second-75, Posy_second-85);                                
            System.out.println("DrawPowerManager");
            sp.bombAnimationCrush[bombCnt].draw(sb);
            
            
         
         
      }
      
      timebar.render(sb);
      minibar.render(sb);
      bthint.render(sb);
      btpause.render(sb);
      if (paused)
         pause.render(sb);
      else if (ended)
         complete.render(sb);
      else if (toast.isVisible())
         toast.render(sb);
      else if (type != 0)
         secret.render(sb);
      sb.end();
   }

   @Override
   public void pause() {
      // Pausing is allowed only while no toast, secret dialog or result is showing, so losing
      // focus mid-play opens the pause menu.
      if (!toast.isVisible() && type == 0 && !ended) paused = true;
      else paused = false;
   }

   @Override
   public void resume() {
      // Returning to the app applies the same rule, so play resumes behind the pause menu rather
      // than running at once.
      if (!toast.isVisible() && type == 0 && !ended) paused = true;
      else paused = false;
   }

   @Override
   public void catchBackKey() {
      // Before the toast is dismissed, back leaves the level; afterwards it only pauses.
      if (started) pause();
      else {
         manager.remove();
      }
   }

   private boolean isCompleted() {
      if (board.isFinished()) {
         finished = true;
         ended = true;
         complete = new Complete(300 + Config.Woff(), 180 + Config.Hoff(), 650, 530,
            getStars(), level.getLevel(), getStars(), finished);
         // Only a better star count is saved, so replaying a level never lowers its record.
         if (cookie.getUnlock(level.getLevel()) < getStars())
            cookie.setUnlock(level.getLevel(), getStars());
         // An unlock value below 0 marks the next level as locked; writing 0 opens it without any
         // stars.
         if (level.getLevel() < Config.LEVEL)
            if (cookie.getUnlock(level.getLevel() + 1) < 0)
               cookie.setUnlock(level.getLevel() + 1, 0);
         Audio.playSound(Config.COMPLETE);
         return true;
      }
      return false;
   }

   private boolean isMatched() {
      for (int i = 0; i < level.getRow(); i++) {
         for (int j = 0; j < level.getColumn(); j++) {
            if (cards[i][j].isSelected() && cards[i][j].isVisible()) {
               if (!selected.contains(cards[i][j])) {
                  // pair++ < 2 lets at most two new picks be collected; at two they are judged at
                  // once and pair goes back to 0.
                  if (pair++ < 2) {
                     selected.add(cards[i][j]);
                     if (pair == 2) {
                        selected.get(0).setTimer(0.5f);
                        selected.get(1).setTimer(0.5f);
                        pair = 0;
                        // Equal values alone are not enough: checkTwoPoints must also find a route
                        // on the board, and a null result counts as a miss.
                        if (selected.get(0).getValue() == selected.get(1).getValue()) {
                           lines = Functions.checkTwoPoints(selected.get(0).getPoint(),
                              selected.get(1).getPoint(), cards, level);
                           if (lines != null) {
                              linerender = new LineRender(Functions.convertLines(lines, cards, level));
                              linerender.setTimer(0.5f);
                              // Hiding both cards and setting matched makes update run the pull
                              // once the 0.5 s line animation is over.
                              selected.get(0).setVisible(false);
                              selected.get(1).setVisible(false);
                              selected.clear();
                              matched = true;
                              return true;
                           }
                        }
                        //Indicate Wrong In Game
                        Message message = new Message();
      // A miss posts message code 4 and deselects both cards so the next two picks start fresh.
      message.what=4;
      AndroidLauncher.handler.sendMessage(message);
                      
                        
                        selected.get(0).setSelected(false);
                        selected.get(1).setSelected(false);
                        selected.clear();
                        return false;
                     }
                  }
               }
            }
         }
      }
      return false;
   }
   
   
   public void AddPosition()
   {
       
      
      // Builds a local map of keys 0 to 24, all true except key 5, and prints the entry for key 5,
      // which is false.
      HashMap<Integer,Boolean> Position=new HashMap<Integer,Boolean>();
       for(int k=0;k<25;k++)
       {
           if(k==5)
           Position.put(k,false);
           else
           Position.put(k,true);
       }
    System.out.println("=====>>>Positionsize==>"+Position.get(5));
       
   }
   

    /**
     * Scans every ordered pair of cells and flips the first two visible cards with the same
     * positive value that checkTwoPoints can connect; if none exists, nothing is flipped.
     */
    private void showHint() {
      if (!board.isFinished()) {
         for (int i = 0; i < level.getRow(); i++) {                                
            for (int j = 0; j < level.getColumn(); j++) {
               for (int m = 0; m < level.getRow(); m++) {
                  for (int v = 0; v < level.getColumn(); v++)
                     if (cards[i][j].isVisible() && cards[m][v].isVisible() && 
                        cards[i][j].getValue() > 0 && !cards[i][j].equals(cards[m][v]) && 
                        cards[i][j].getValue() == cards[m][v].getValue()) {
                        if (Functions.checkTwoPoints(new Point(i, j), new Point(m, v), cards, level) != null) {
                           cards[i][j].setFlipped(true);
                           cards[m][v].setFlipped(true);
                           return;
                        }
                     }
               }                                    
            }
         }
      }
   }

   private void playSecret() {
      if (type == 1) { //Extra Time
         // Extra time is added but capped at the level's full time.
         time += Config.TIME;
         if (time > level.getTime()) time = level.getTime();
      }
      else if (type == 2) { //Full Connect
         // Removes the first connectable pair found in the same scan order as showHint; matched is
         // not set, so no pull follows this removal.
         if (!board.isFinished()) {
            for (int i = 0; i < level.getRow(); i++)
               for (int j = 0; j < level.getColumn(); j++)
                  for (int m = 0; m < level.getRow(); m++)
                     for (int v = 0; v < level.getColumn(); v++)
                        if (cards[i][j].isVisible() && cards[m][v].isVisible() && 
                           cards[i][j].getValue() > 0 && !cards[i][j].equals(cards[m][v]) && 
                           cards[i][j].getValue() == cards[m][v].getValue()) {
                           lines = Functions.checkTwoPoints(new Point(i, j), 
                              new Point(m, v), cards, level);
                           if (lines != null) {
                              linerender = new LineRender(Functions.convertLines(lines, cards, level));
                              linerender.setTimer(0.5f);
                              cards[i][j].setTimer(1f);
                              cards[m][v].setTimer(1f);
                              cards[i][j].setVisible(false);
                              cards[m][v].setVisible(false);
                              return;
                           }
                        }
         }
      }
      else if (type == 3) { //Quick Cooldown
         // The lower cooldown lasts for the rest of this Play instance, since only a new level
         // resets it.
         cooldown = Config.DEC;
      }
      else if (type == 4) { //ReArrange Board
         board.reArrange();
      }
   }

   private int getStars() {
      // Stars scale with the share of time left; with CALC = 1.5 and 60 of 120 seconds left, 60 *
      // 1.5 * 2 / 120 rounds to 2, results over 3 become 3 and 0 becomes 1.
      int star = Math.round(time * Config.CALC * 2 / level.getTime());
      System.out.println("========>>>Star===="+">"+star);
      return (star > 3) ? 3 : (star == 0) ? 1 : star;
   }
}
