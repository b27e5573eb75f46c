/*
 * LiveFragment and ContentFragment call this to switch fullscreen or to return focus to the menu.
 */
package br.com.fenvitia.jshtv.interfaces;

/** What the fragments ask of MainActivity. */
public interface MainActivityListener {
    void toggleFullscreen();

    void focusBackToMenu();
}
