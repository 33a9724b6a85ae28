/*
 * Loads the images the screens share through ImageLoader's cache; load must run before any screen
 * constructor reads confirmIcon or backIcon.
 */
package Raldeno;

import javax.microedition.lcdui.Image;

public final class ResourceImages {
   public static Image[] arrows;
   public static Image confirmIcon;
   public static Image backIcon;

   public static void load() {
      arrows = new Image[]{image("/arrow0.png"), image("/arrow1.png")};
      confirmIcon = image("/confirmIcon.png");
      backIcon = image("/backIcon.png");
   }

   static Image image(String path) {
      return ImageLoader.getInstance().load(path, 0, 0, null, null).image;
   }
}
