package com.plant.app.common.persistence;

import java.io.Serializable;

/**
 * Stand-in for com.plant.app.common.persistence.PlantDataEntity, the persistence base class of
 * the Plant framework, which no registry serves. The app's CarPecConfig* entities only extend it
 * (with themselves as T), call super() and declare a serialVersionUID, so it is a serializable
 * base with nothing of its own.
 */
public abstract class PlantDataEntity<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public PlantDataEntity() {
    }
}
