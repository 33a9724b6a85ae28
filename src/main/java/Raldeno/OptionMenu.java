/*
 * Base for vertical text menus: subclasses fill items, and up, down and FIRE move a cursor or
 * confirm. The cursor returns to the top each time the menu is shown. paint spaces the entries one
 * and a half line heights apart below an optional title, marks the chosen entry with angle
 * brackets, and can add small labels beside the soft key icons.
 */
package Raldeno;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class OptionMenu extends BaseScreen {
   protected final Vector items = new Vector();
   protected int cursor;
   /**
    * When true, up on the first entry jumps to the last and down on the last jumps to the first;
    * when false the cursor stops at the ends.
    */
   private final boolean wrap;
   private String title;
   private String confirmLabel;
   private String backLabel;

   public OptionMenu(boolean wrap) {
      this.wrap = wrap;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final void setSoftKeyLabels(String confirm, String back) {
      this.confirmLabel = confirm;
      this.backLabel = back;
   }

   public final void onShow() {
      this.cursor = 0;
   }

   protected final void onKeyPressed(int keyCode) {
   }

   public final void scroll(long delta) {
   }

   protected final void handleKey(int keyCode) {
      int action = canvas.getGameAction(keyCode);
      int last = this.items.size() - 1;
      if(action == Canvas.FIRE) {
         this.onConfirm();
      } else if(action == Canvas.UP) {
         // With three items and wrap on, up from 0 goes to 2; with wrap off it stays at 0.
         this.cursor = this.cursor > 0 ? this.cursor - 1 : this.wrap ? last : this.cursor;
      } else if(action == Canvas.DOWN) {
         this.cursor = this.cursor < last ? this.cursor + 1 : this.wrap ? 0 : this.cursor;
      }
   }

   public final void paint(Graphics graphics) {
      int x = Application.screenWidth / 2;
      // With a 16-pixel font, lines are 24 apart, the title sits at 48 and entry 0 at 72.
      int lineHeight = 3 * Application.font.getHeight() / 2;
      if(this.title != null) {
         drawText(graphics, this.title, x, 2 * lineHeight, 17, 0);
      }
      for(int i = 0; i < this.items.size(); i++) {
         String text = ((MenuItem) this.items.elementAt(i)).text;
         drawText(graphics, i == this.cursor ? "> " + text + " <" : text, x, (i + 3) * lineHeight, 17, 0);
      }
      if(this.confirmLabel != null) {
         // Both icons must be set, since their widths place the labels; the labels sit at the
         // bottom in the small font, just right of the confirm icon and just left of the back
         // icon.
         drawText(graphics, this.confirmLabel, this.confirmIcon.getWidth() + 2, Application.screenHeight, 36, 1);
         drawText(graphics, this.backLabel, Application.screenWidth - this.backIcon.getWidth() - 2, Application.screenHeight, 40, 1);
      }
   }
}
