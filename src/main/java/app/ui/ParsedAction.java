/*
 * Result of AdIntents.parseAction. action stays 0 and url stays null when parsing fails.
 */
package app.ui;

public final class ParsedAction {
    public int action;
    public String url;
}
