/*
 * ProgressBarFactory under this name, with no members of its own.
 */
package unnamed;

public class MirebexProgressFactory extends ProgressBarFactory {
}
