package a.b.iptvplayerbase.Data;

/** The remote application service; the app calls nothing on it. */
public interface IRemoteApplicationApi {
}
