#!/usr/bin/env bash
# Unpacks the AARs listed in TARGET/aars.txt (written by dependency:build-classpath): their classes.jar and
# libs/*.jar into TARGET/classes, their res/, AndroidManifest.xml and R.txt into TARGET/aars/<name>/.
# aapt1 can't read some newer values files as they come: <id name="x"/> becomes <item type="id" name="x"/>
# and format= is dropped from android: attributes inside declare-styleable (in the unpacked copies only).
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aars"
tr ':' '\n' < "$target/aars.txt" | while read -r aar; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  [ "$dir/.done" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g;
      s{(<declare-styleable\b.*?</declare-styleable>)}{ (my $b = $1) =~ s{<attr\b[^>]*name="android:[^>]*>}{ (my $a = $&) =~ s/\s+format="[^"]*"//; $a }ge; $b }gse;'
  fi
  touch "$dir/.done"
done
