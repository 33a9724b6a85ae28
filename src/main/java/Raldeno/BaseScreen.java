/*
 * Base for every screen: the canvas calls draw and keyPressed here, and these pass the work on to
 * the subclass hooks. draw clears the screen to black, centres the optional header at the top,
 * lets the subclass paint, then pins the soft key icons to the bottom corners. keyPressed always
 * calls onKeyPressed first, then exactly one of onConfirm, onBack or handleKey. The static text
 * helpers use the medium font for 0 and the small font for any other value.
 */
package Raldeno;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseScreen {
   /**
    * The single canvas, created in Application.startApp; subclasses use it to map key codes to
    * game actions.
    */
   public static Canvas canvas;
   /**
    * Advanced by subclasses; RaceScreen keeps it in 4096 units a second.
    */
   protected long animationTime;
   Image confirmIcon;
   Image backIcon;
   private MenuItem header;

   protected abstract void onBack();

   protected abstract void onConfirm();

   public abstract void onShow();

   protected abstract void onKeyPressed(int keyCode);

   public abstract void scroll(long delta);

   protected abstract void handleKey(int keyCode);

   public abstract void paint(Graphics graphics);

   public final void setSoftKeyIcons(Image confirm, Image back) {
      this.confirmIcon = confirm;
      this.backIcon = back;
   }

   public final void setHeader(MenuItem header) {
      this.header = header;
   }

   public final void keyPressed(int keyCode) {
      this.onKeyPressed(keyCode);
      // -6 and -7 are the left and right soft keys.
      if(keyCode == -6) {
         this.onConfirm();
      } else if(keyCode == -7) {
         this.onBack();
      } else {
         this.handleKey(keyCode);
      }
   }

   public final void draw(Graphics graphics) {
      int width = Application.screenWidth;
      int height = Application.screenHeight;
      graphics.setClip(0, 0, width, height);
      graphics.setColor(0);
      graphics.fillRect(0, 0, width, height);
      if(this.header != null) {
         // Anchor 17 is HCENTER|TOP, so the header is centred with its top two pixels below the
         // screen's top.
         drawText(graphics, this.header.text, width / 2, 2, 17, 0);
      }
      this.paint(graphics);
      if(this.confirmIcon != null) {
         // 36 is BOTTOM|LEFT and 40 is BOTTOM|RIGHT, which pins the icons to the bottom corners.
         graphics.drawImage(this.confirmIcon, 0, height, 36);
      }
      if(this.backIcon != null) {
         graphics.drawImage(this.backIcon, width, height, 40);
      }
   }

   /**
    * Does nothing unless a screen overrides it.
    */
   public void pointerPressed(int x, int y) {
   }

   public static void drawText(Graphics graphics, String text, int x, int y, int anchor, int font) {
      GameFont gameFont = font == 0 ? Application.font : Application.smallFont;
      // lcdui text takes no VCENTER, so the text is centred by hand from its top.
      if((anchor & Graphics.VCENTER) != 0) {
         anchor = anchor & ~Graphics.VCENTER | Graphics.TOP;
         // With a 16-pixel font and y of 100, the top moves to 92, so the middle of the text lands
         // near 100.
         y -= gameFont.getHeight() / 2;
      }
      graphics.setFont(gameFont.font);
      // Text is always white, drawn over the black fill from draw.
      graphics.setColor(0xffffff);
      graphics.drawString(text, x, y, anchor);
   }

   public static int textWidth(String text, int font) {
      return (font == 0 ? Application.font : Application.smallFont).font.stringWidth(text);
   }

   public static void drawTime(Graphics graphics, long milliseconds, int x, int y, int anchor, int font) {
      drawText(graphics, RaceHud.formatTime(milliseconds), x, y, anchor, font);
   }
}
