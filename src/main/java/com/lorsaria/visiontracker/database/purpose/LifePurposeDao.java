/*
 * Declares the calls for saving and reading life purpose rows in the LifePurposeData table.
 */
package com.lorsaria.visiontracker.database.purpose;

import java.util.List;

public interface LifePurposeDao {

  void insertPurpose(LifePurposeData lifePurposeData);

  List<LifePurposeData> getAllPurposes();

  LifePurposeData getPurpose();
}
