/*
 * Stand-in for the update-service agent library (isus, shipped as us.jar with the product; no Maven
 * registry serves it). No network: it reports not connected, holds settings only in memory and
 * returns empty collections.
 */
package isus;

public interface IMessages {
	int getlength();

	IMessage item(int index);
}
