package com.common.module.model;

/**
 * Answer of the consent server to a posted choice; the app does not read it.
 */
public class ConsentResponse {
}
