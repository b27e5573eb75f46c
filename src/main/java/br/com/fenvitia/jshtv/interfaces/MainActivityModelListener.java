/*
 * MainActivityModel calls this on each menu click, after recording the chosen id.
 */
package br.com.fenvitia.jshtv.interfaces;

/** Told when a menu entry is chosen: 512 live, 513 movies, 514 series, 515 kids, 516 soap operas. */
public interface MainActivityModelListener {
    void menuChanged(int menuId);
}
