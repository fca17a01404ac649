#!/bin/bash
# The start command: builds what is missing, starts the backend replacement (unless one answers on
# 127.0.0.1:18080), runs the app from its launcher, SplashActivity, under Robolectric and prints the
# screen it reached. Then reads commands from stdin, printing the screen after each:
#   type <viewIdName> <text> | click <viewIdName> (click positive on a dialog) | tap <shown text>
#   | allow (grants the permissions asked) | back | quit
# The app's stored preferences (token, last-seen channels) are kept in target/start-prefs.json.
set -e
cd "$(dirname "$0")"
mkdir -p target
[ -f stubs/server/target/friends-server.jar ] || mvn -q -f stubs/server/pom.xml package </dev/null
start=target/test-classes/chat/friendsapp/Start.class
if [ ! -f $start ] || [ -n "$(find src start stubs/java pom.xml -newer $start -print -quit)" ]; then
  mvn -q test-compile </dev/null >target/build.log 2>&1 || { cat target/build.log; exit 1; }
fi
if ! (exec 3<>/dev/tcp/127.0.0.1/18080) 2>/dev/null; then
  java -jar stubs/server/target/friends-server.jar >target/server.log 2>&1 &
  server=$!
  trap 'kill $server; wait $server' EXIT
  until grep -q '^READY' target/server.log; do
    kill -0 $server 2>/dev/null || { cat target/server.log; exit 1; }
    sleep 0.2
  done
fi
mvn -q exec:java -Dexec.mainClass=chat.friendsapp.Start -Dexec.classpathScope=test -Dexec.cleanupDaemonThreads=false
