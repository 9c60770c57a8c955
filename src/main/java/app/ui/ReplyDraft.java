/*
 * Plain mutable holder with public key, value and enabled fields.
 */
package app.ui;

public final class ReplyDraft {
  public String key;
  public String value;
  public boolean enabled;
}
