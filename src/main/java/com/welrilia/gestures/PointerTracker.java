/*
 * Tracks up to pointerCount touch pointers by pointer id. For each it keeps the current position
 * and the position held before the latest accepted move. updatePointers must be fed every
 * MotionEvent. The query methods then give per-pointer movement, the vector between two pointers,
 * and that vector one step earlier. SandboxView turns these into panning, pinch scaling and
 * rotation.
 */
package com.welrilia.gestures;

import android.view.MotionEvent;

public class PointerTracker {
	private final int pointerCount;
	/**
	 * Indexed by pointer id, not by event index. An id at or above pointerCount raises
	 * ArrayIndexOutOfBoundsException.
	 */
	private final Vector2[] currentPoints;
	private final Vector2[] startPoints;

	public PointerTracker(int pointerCount) {
		this.pointerCount = pointerCount;
		currentPoints = new Vector2[this.pointerCount];
		startPoints = new Vector2[this.pointerCount];
	}

	private static Vector2 deltaVector(Vector2 p1, Vector2 p2) {
		if ((p1 == null) || (p2 == null)) {
			// Any pointer passed here must be down, otherwise the query fails.
			throw new RuntimeException("can't do this on nulls");
		}
		return Vector2.subtract(p2, p1);
	}
	
	public int countActivePointers() {
		int count = 0;
		for (Vector2 p : currentPoints) {
			if (p != null) {
				count++;
			}
		}
		return count;
	}
	
	public Vector2 getDelta(int index1, int index2) {
		return deltaVector(currentPoints[index1], currentPoints[index2]);
	}
	
	public void updatePointers(MotionEvent motionEvent) {		
		int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;		
		if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP) {		
			// Takes the lifted pointer's index from the action bits and clears the slot of that
			// pointer's id.
			int u = motionEvent.getPointerId(motionEvent.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT);		
			currentPoints[u] = null;
			startPoints[u] = null;
		}		
		else {
		    for (int i = 0; i<pointerCount; i++) {
			    if (i < motionEvent.getPointerCount()) {
				    int id = motionEvent.getPointerId(i);
					Vector2 v = new Vector2(motionEvent.getX(i),motionEvent.getY(i));
					// A new pointer only records its position. A known pointer first copies its
					// current point into startPoints, so queries see exactly one step of motion.
					if (currentPoints[id] == null)
						currentPoints[id] = v;
					else {
					  if (startPoints[id] != null)
						startPoints[id].set(currentPoints[id]);
					  else
						startPoints[id] = new Vector2(currentPoints[id]);
					  Vector2 d = Vector2.subtract(currentPoints[id], v);					
						// Jumps of 64 px or more are ignored. The current point stays equal to the
						// start, so that event yields zero movement.
						if (d.length() < 64) {
							currentPoints[id].set(v);
						}
					}
			    } else if (motionEvent.findPointerIndex(i) < 0) {
				    // Slots of ids that the event no longer carries are cleared.
				    currentPoints[i] = startPoints[i] = null;
			    }
		    }
		}
		
	}
	public boolean isPointerDown(int id) {
		return currentPoints[id] != null;
	}

	/**
	 * Current point minus start point. It is zero when no start exists, and a zero vector is
	 * returned for a lifted pointer.
	 */
	public Vector2 getMovement(int id) {	
		if (this.isPointerDown(id)) {
			Vector2 p2 = null;
			if (startPoints[id] != null)
				p2 = startPoints[id];
			else
				p2 = currentPoints[id];							
		   return Vector2.subtract(currentPoints[id], p2);
		}		
		else
		   return new Vector2();		
	}	
	
	/**
	 * Uses start points only when both pointers have one. Otherwise the current pair is used,
	 * which makes it equal to getDelta.
	 */
	public Vector2 getPairMotion(int id1, int id2) {
		if (startPoints[id1] != null && startPoints[id2] != null)
		    return deltaVector(startPoints[id1], startPoints[id2]);
		else
		    return deltaVector(currentPoints[id1], currentPoints[id2]);
	}
}
