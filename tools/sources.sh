#!/usr/bin/env bash
# Runs in generate-sources before android-res.sh: the compiled sources are src/main/java and the
# stand-ins in stubs/ (their .kt/.java files), less the files the pom's excluded.sources names.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
OUT=$BASE/target/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
if [ -d "$BASE/stubs" ]; then
  (cd "$BASE/stubs" && find . \( -name '*.kt' -o -name '*.java' \) -exec cp --parents {} "$OUT/" \;)
fi
for f in ${2:-}; do rm -f "$OUT/$f"; done
