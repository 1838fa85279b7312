package com.zendenor.leyixue.support.api.models.bean;

/**
 * A grade that has error-book or paper entries.
 */
public class CuotiGradeObj extends Grade {
}
