#!/usr/bin/env bash
# Copies src/main/java minus the paths that the list names (excluded-sources.txt: one path relative to
# src/main/java per line, '#' comments allowed) into target/staged-src, the only Java/Kotlin source that is compiled.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
LIST=${EXCLUDED_SOURCES:-$BASEDIR/excluded-sources.txt}
STAGED=$TARGET/staged-src
rm -rf "$STAGED" && mkdir -p "$STAGED"
cp -r "$BASEDIR/src/main/java/." "$STAGED/"
n=0
if [ -f "$LIST" ]; then
  while IFS= read -r line || [ -n "$line" ]; do
    p=${line%%#*}; p=$(echo "$p" | sed 's/^[[:space:]]*//; s/[[:space:]]*$//')
    [ -z "$p" ] && continue
    if [ -e "$STAGED/$p" ]; then rm -rf "$STAGED/$p"; n=$((n+1)); else echo "stage-sources: listed path does not exist: $p" >&2; fi
  done < "$LIST"
fi
echo "stage-sources: $(find "$STAGED" -name '*.java' -o -name '*.kt' | wc -l) files staged, $n excluded"
