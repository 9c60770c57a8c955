// Stand-in for the MMA tracking SDK's holder of its loaded configuration (absent from app.ui):
// LoadTask2 stores WelcomeLoader's result in it.
package app.ui;

final class LoadTarget {
    volatile DynamicPage result;
}
