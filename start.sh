#!/usr/bin/env bash
# The app's start: builds, starts the backend stand-in on this machine (port 8480, where the app's
# config looks by default), then runs the app in Robolectric, printing each screen and applying
# the taps given as arguments (a view's id name, row:N, back, and type:, rate:, pick:, date:, location:,
# push:, notification as the README says). Example: ./start.sh grid_btn_5 row:0
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt
CP="target/test-classes:target/classes:target/monitor/classes.jar:$(cat target/test-classpath.txt)"
java -cp "$CP" backend.Backend 8480 > target/backend.log 2>&1 &
BACKEND=$!
trap 'kill $BACKEND 2>/dev/null' EXIT
for _ in $(seq 100); do grep -q listening target/backend.log && break; sleep 0.1; done
java -Drobolectric.usePreinstrumentedJars=false -Dhttp.proxyHost=localhost -Dhttp.proxyPort=8480 -cp "$CP" at.innsbruck.fd.Start "$@"
