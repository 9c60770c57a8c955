/*
 * Plain data holder whose public fields other code sets and reads directly, with no behaviour of
 * its own.
 */
package app.ui;

public final class DataHolder
{

    public ItemGroup extra;
    public StringHolder header;
    public String name;
    public ApiResult footer;
    public String text;
    public String url;
    public boolean selected;
    public TextPair body;
}
