/*
 * Plain holder pairing a list of StateInfo with a list of ReplyDraft.
 */
package app.ui;

import java.util.List;

public final class ItemGroup {
   public List<StateInfo> items;
   public List<ReplyDraft> sections;
}
