/*
 * Loads each image resource once and keeps it in a cache keyed by path, held by the one shared
 * instance.
 */
package Raldeno;

import java.io.IOException;
import java.util.Hashtable;
import javax.microedition.lcdui.Image;

public final class ImageLoader {
   /**
    * RaceScreen picks the background as /bg(trackIndex+1).png.
    */
   public static int trackIndex = 0;
   private static ImageLoader instance;
   private final Hashtable sprites = new Hashtable();

   public static ImageLoader getInstance() {
      if(instance == null) {
         instance = new ImageLoader();
      }
      return instance;
   }

   // Every caller passes 0, 0, null, null after the path; they change nothing.
   public final ImageSprite load(String path, int a, int b, Object c, Object d) {
      ImageSprite sprite = (ImageSprite) this.sprites.get(path);
      if(sprite == null) {
         try {
            sprite = new ImageSprite(Image.createImage(path));
         } catch(IOException e) {
            // A missing or unreadable image becomes an unchecked error naming the path.
            throw new RuntimeException(path);
         }
         // Only successful loads are cached, so a failed path is tried again on the next call.
         this.sprites.put(path, sprite);
      }
      return sprite;
   }
}
