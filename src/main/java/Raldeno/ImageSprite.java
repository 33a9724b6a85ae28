/*
 * Holds one loaded image; ImageLoader caches these by path.
 */
package Raldeno;

import javax.microedition.lcdui.Image;

public final class ImageSprite {
   public final Image image;

   public ImageSprite(Image image) {
      this.image = image;
   }
}
