package a.b.iptvplayerbase.Data;

/** The Movie Database service; the app calls nothing on it. */
public interface ITmdb {
}
