#!/bin/sh
# Starts the app (its launcher activity) under Robolectric after a build (mvn -B -DskipTests test):
# the splash, then onboarding on a fresh install, or the main screen with --returning.
# Prints the shown screen's texts and writes app/target/screenshots/launch.png. Needs only java.
set -e
cd "$(dirname "$0")/app"
CP="target/test-classes:target/classes:$(cat target/test-classpath.txt)"
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx3g -cp "$CP" com.example.thumbnailmaker.AppLauncher "$@"
