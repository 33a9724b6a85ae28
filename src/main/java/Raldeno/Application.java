/*
 * Boots the MIDlet once and builds the shared fonts, strings, images and saved name. One
 * full-screen canvas sends its paint, key and pointer events to whichever screen is current. A
 * thread started by startApp advances the current screen's clock and asks for a repaint about
 * every 40 ms, until pauseApp or destroyApp clears the ticking flag. Screens are swapped through
 * setScreen, which calls onShow on each new one.
 */
package Raldeno;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class Application extends MIDlet implements Runnable {
   /**
    * Read once at start, after full-screen mode is set; screens lay out from these.
    */
   public static int screenWidth;
   public static int screenHeight;
   public static GameFont font;
   public static GameFont smallFont;
   public static Strings strings;
   public static Race race;
   public static boolean touchEnabled;
   private static Application instance;
   /**
    * Receives the canvas events and the clock ticks; GameTest reads it directly.
    */
   BaseScreen screen;
   /**
    * Loop condition for run; pauseApp and destroyApp clear it and startApp sets it again.
    */
   private boolean ticking;

   public static Application getInstance() {
      return instance;
   }

   public final void setScreen(BaseScreen screen) {
      this.screen = screen;
      screen.onShow();
   }

   protected final void startApp() {
      // startApp runs again after a pause, so setup happens on the first call only, while the
      // clock thread restarts on every call.
      if(instance == null) {
         instance = this;
         font = new GameFont(Font.SIZE_MEDIUM);
         smallFont = new GameFont(Font.SIZE_SMALL);
         strings = new Strings("/strings.txt");
         BaseScreen.canvas = new Canvas() {
            protected void paint(Graphics graphics) {
               Application.this.screen.draw(graphics);
            }

            protected void keyPressed(int keyCode) {
               Application.this.screen.keyPressed(keyCode);
            }

            protected void pointerPressed(int x, int y) {
               Application.this.screen.pointerPressed(x, y);
            }
         };
         // Full-screen mode is set before the size is read, so the width and height cover the
         // whole display.
         BaseScreen.canvas.setFullScreenMode(true);
         screenWidth = BaseScreen.canvas.getWidth();
         screenHeight = BaseScreen.canvas.getHeight();
         touchEnabled = BaseScreen.canvas.hasPointerEvents();
         // Images and the saved name load before the first screen, whose constructor reads the
         // soft key icons.
         ResourceImages.load();
         SaveData.load();
         this.setScreen(new MainMenuScreen());
         Display.getDisplay(this).setCurrent(BaseScreen.canvas);
      }
      this.ticking = true;
      new Thread(this).start();
   }

   protected final void pauseApp() {
      this.ticking = false;
   }

   protected final void destroyApp(boolean unconditional) {
      this.ticking = false;
   }

   public final void run() {
      // Time is counted in 4096 units a second.
      long last = System.currentTimeMillis() * 4096L / 1000L;
      while(this.ticking) {
         long now = System.currentTimeMillis() * 4096L / 1000L;
         // The screen gets the difference of two scaled readings, so rounding does not build up;
         // 1000 ms between readings gives 4096 units.
         this.screen.scroll(now - last);
         last = now;
         BaseScreen.canvas.repaint();
         try {
            Thread.sleep(40L);
         } catch(InterruptedException e) {
            // An interrupt ends the loop and the thread.
            return;
         }
      }
   }
}
