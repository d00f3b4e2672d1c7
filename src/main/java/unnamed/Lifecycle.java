package unnamed;

/**
 * Interface for lifecycle management of screens and their resources.
 */
public interface Lifecycle {
	/** Initialize object and allocate resources. */
	void show();
	
	/** Release object and resources. */
	void release();
	
	/** Reset to initial state. */
	void reset();
	
	/** Update internal state. */
	void refresh();
}
