/*
 * A menu entry or header that holds only its display text.
 */
package Raldeno;

public final class MenuItem {
   public final String text;

   public MenuItem(String text) {
      this.text = text;
   }
}
