package a.b.iptvplayerbase.Model;

/** An entry of the panel's /api/info answer; the app reads none of its fields. */
public class VpnInfo {
}
