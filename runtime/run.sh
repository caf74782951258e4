#!/bin/bash
# Starts the program: Equinox with the osgi> console. With no arguments the console is yours.
# With arguments, waits until the program's Spring context is refreshed (or has failed), types
# each argument as a console command, then "close", and prints the whole transcript.
# Extra JVM options (e.g. -Dnanotrack.db.url=...): JAVA_OPTS="..." run.sh
cd "$(dirname "$0")"
rm -rf configuration/org.eclipse.osgi configuration/*.log
if [ $# -eq 0 ]; then
  exec java ${JAVA_OPTS:-} -jar org.eclipse.osgi-3.7.1.jar -configuration configuration -console
fi
OUT=$(mktemp); FIFO=$(mktemp -u); mkfifo "$FIFO"
trap '' PIPE   # a command such as terminate may end the framework before "close" is typed
java ${JAVA_OPTS:-} -jar org.eclipse.osgi-3.7.1.jar -configuration configuration -console <"$FIFO" >"$OUT" 2>&1 &
PID=$!
exec 3>"$FIFO"
for i in $(seq 1 240); do
  grep -qE 'Application context successfully refreshed|Unable to create application context|not resolved' "$OUT" && break
  sleep 0.5
done
sleep 1
for c in "$@"; do printf '%s\n' "$c" >&3 2>/dev/null; sleep 2; done
printf 'close\n' >&3 2>/dev/null; exec 3>&-
wait $PID; RC=$?
cat "$OUT"; rm -f "$OUT" "$FIFO"
exit $RC
