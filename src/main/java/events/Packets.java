/*
 * Declares an empty public class in the events package, without members.
 */
package events;

public class Packets{
}
