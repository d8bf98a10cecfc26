/*
 * Marks food as a vegetable: eating one counts as a miss, while missing one costs nothing.
 */
package evvara;

public class Groente extends Eten  {

// Contructor
public Groente() {}	

}
