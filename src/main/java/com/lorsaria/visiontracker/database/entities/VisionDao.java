package com.lorsaria.visiontracker.database.entities;

import java.util.List;

/**
 * Data access for visions, which the dashboard calls goals: pending while status is false,
 * completed once it is true. Each call runs on the calling thread.
 */
public interface VisionDao {

    void insert(VisionData visionData);

    void delete(VisionData visionData);

    /**
     * Removes every vision row, pending and completed alike.
     */
    void deleteAll();

    List<VisionData> getAll();

    List<VisionData> getPendingGoals();

    List<VisionData> getCompletedGoals();

    /**
     * Counts every row, pending plus completed.
     */
    int getAllGoalCount();

    int getPendingGoalCount();

    int getCompletedGoalCount();
}
