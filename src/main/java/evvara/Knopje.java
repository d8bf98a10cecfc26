/*
 * Declares a JButton subclass that adds no members of its own.
 */
package evvara;

import javax.swing.JButton;

public class Knopje extends JButton {
}
