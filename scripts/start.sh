#!/usr/bin/env bash
# Starts the launcher in its host, Robolectric: prints the home screen and writes target/home.png.
set -e
cd "$(dirname "$0")/.."
bash scripts/deps.sh
mvn -B -q test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "$@"
