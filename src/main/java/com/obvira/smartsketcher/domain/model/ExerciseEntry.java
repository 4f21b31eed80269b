/*
 * A subtype of Exercise with no members of its own.
 */
package com.obvira.smartsketcher.domain.model;

public class ExerciseEntry extends Exercise {

}
