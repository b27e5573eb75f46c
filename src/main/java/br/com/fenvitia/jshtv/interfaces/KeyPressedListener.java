/*
 * Implemented by ContentFragment and LiveFragment, which take D-pad Up, Back and centre keys
 * before MainActivity handles them.
 */
package br.com.fenvitia.jshtv.interfaces;

import android.view.KeyEvent;

/** A fragment that handles MainActivity's keys first; true when it used the key. */
public interface KeyPressedListener {
    boolean keyPressed(KeyEvent event);
}
