package com.lorsaria.visiontracker.interfaces;

import com.lorsaria.visiontracker.callback2.OnAcceptListener;

/**
 * A consent listener for screens that do nothing once consent is complete.
 */
public interface EmptyAcceptListener extends OnAcceptListener {
}
