package Raldeno;

import javax.microedition.lcdui.Font;

public final class GameFont {
   public final Font font;

   public GameFont(int size) {
      this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
   }

   public final int getHeight() {
      return this.font.getHeight();
   }

   // A system font draws the text as it is.
   public final String format(String text) {
      return text;
   }
}
