// Stand-in for AMap search's BusPath: one bus route from start to end, as its steps.
package com.amap.api.services.route;

import java.util.List;

public class BusPath {
    private final List<BusStep> steps;
    private final float distance;
    private final float walkDistance;
    private final long duration;
    private final float cost;

    public BusPath(List<BusStep> steps, float distance, float walkDistance, long duration, float cost) {
        this.steps = steps;
        this.distance = distance;
        this.walkDistance = walkDistance;
        this.duration = duration;
        this.cost = cost;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    /** Metres in all. */
    public float getDistance() {
        return distance;
    }

    /** Metres walked. */
    public float getWalkDistance() {
        return walkDistance;
    }

    /** Seconds in all. */
    public long getDuration() {
        return duration;
    }

    /** Fare in yuan. */
    public float getCost() {
        return cost;
    }
}
