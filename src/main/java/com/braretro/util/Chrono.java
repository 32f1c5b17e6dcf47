/*
 * Logs elapsed wall-clock seconds. start sets the origin, each lap reports the time since the
 * previous lap, and end reports the total since start, so start must be called first.
 */
package com.braretro.util;

import java.util.Date;

import org.apache.log4j.Logger;

public class Chrono {

	Date	dtStart, dtEnd, dtLap;

	Logger	logger;

	public Chrono() {

		logger = Logger.getLogger(getClass());
	}

	public Chrono(Logger logger) {

		this.logger = logger;
	}

	public void start(String msg) {

		dtStart = new Date();
		dtLap = dtStart;
		logger.info("Start: " + msg);
	}

	public void lap(String msg) {

		float f;
		dtEnd = new Date();
		f = dtEnd.getTime() - dtLap.getTime();
		dtLap = dtEnd;
		// Converts milliseconds to seconds; for example, 1500 ms is logged as 1.5 s.
		f = f / 1000.0f; // Sec
		logger.info("Elapsed Time: " + f + " s. @ " + msg);
	}

	public void end(String msg) {

		// Resetting the lap mark to the start makes lap log the total time.
		dtLap = dtStart;
		lap(msg);
		logger.info("End: " + msg);
	}

}
