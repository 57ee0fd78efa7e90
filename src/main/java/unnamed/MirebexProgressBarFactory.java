/*
 * ProgressBarFactory under this name, adding no members or behaviour.
 */
package unnamed;

public class MirebexProgressBarFactory extends ProgressBarFactory {
}
