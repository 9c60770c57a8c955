// Stand-in for SQLCipher's net.sqlcipher.Cursor: an android.database.Cursor (SQLCipher's cursors
// are Android cursors under their own name).
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
