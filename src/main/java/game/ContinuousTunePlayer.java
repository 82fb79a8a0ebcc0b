package game;

/**
 * Base tune player; every operation does nothing by default.
 */
class ContinuousTunePlayer {
	/**
	 * Subclasses override only what their sound API supports; callers may invoke these on any
	 * device.
	 */
	void pause() {
	}

	void resume() {
	}

	void playContinuously() {
	}
	
	void setTune(String tune) throws Exception {
	}
}
