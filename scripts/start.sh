#!/bin/bash
# Starts the app: the server replacement (stubs/server) as a process on the port of the base_url
# setting, then the launcher activity under Robolectric (AppStart), which writes target/start.png
# and prints the texts on the screen.
set -e
cd "$(dirname "$0")/.."
PORT=$(sed -n 's|.*name="base_url">http://127.0.0.1:\([0-9]*\)/.*|\1|p' src/main/res/values/strings.xml)
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java -cp "target/classes:$(cat target/cp.txt)" server.StubServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
for i in $(seq 50); do (echo > /dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done
mvn -B -q surefire:test -Dtest=AppStart
