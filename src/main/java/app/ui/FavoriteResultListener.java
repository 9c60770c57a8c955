package app.ui;

/**
 * Receives whether the product is among the user's favourites (FavoriteCallback).
 */
public interface FavoriteResultListener {
    void onToggle(boolean isFavorite);
}
