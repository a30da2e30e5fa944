/*
 * A mutable holder of one public string, also exposed through a getter and setter.
 */
package unnamed;

public class TextHolder {
  public String text;

  public TextHolder(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
